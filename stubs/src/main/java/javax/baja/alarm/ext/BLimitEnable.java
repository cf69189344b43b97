// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.sys.*;

/** Which of the low and high limits are checked. */
public class BLimitEnable extends BStruct
{
  public static final Property lowLimitEnable = newProperty(0, false, null);
  public static final Property highLimitEnable = newProperty(0, false, null);

  public boolean getLowLimitEnable() { return getBoolean(lowLimitEnable); }
  public void setLowLimitEnable(boolean v) { setBoolean(lowLimitEnable, v, null); }
  public boolean getHighLimitEnable() { return getBoolean(highLimitEnable); }
  public void setHighLimitEnable(boolean v) { setBoolean(highLimitEnable, v, null); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.sys.*;

/** Settings of the offnormal check: the boolean value equals the alarm value (held, not evaluated here). */
public class BBooleanChangeOfStateAlgorithm extends BOffnormalAlgorithm
{
  public static final Property alarmValue = newProperty(0, true, null);

  public boolean getAlarmValue() { return getBoolean(alarmValue); }
  public void setAlarmValue(boolean v) { setBoolean(alarmValue, v, null); }
}

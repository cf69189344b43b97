// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext.fault;

import javax.baja.alarm.ext.BFaultAlgorithm;
import javax.baja.alarm.ext.BLimitEnable;
import javax.baja.util.BFormat;
import javax.baja.sys.*;

/** Settings of the fault check: the value leaves the low/high limits (held, not evaluated here). */
public class BOutOfRangeFaultAlgorithm extends BFaultAlgorithm
{
  public static final Property highLimit = newProperty(0, 100.0, null);
  public static final Property lowLimit = newProperty(0, 0.0, null);
  public static final Property deadband = newProperty(0, 0.0, null);
  public static final Property highLimitText = newProperty(0, BFormat.make(""), null);
  public static final Property lowLimitText = newProperty(0, BFormat.make(""), null);
  public static final Property limitEnable = newProperty(0, new BLimitEnable(), null);

  public double getHighLimit() { return getDouble(highLimit); }
  public void setHighLimit(double v) { setDouble(highLimit, v, null); }
  public double getLowLimit() { return getDouble(lowLimit); }
  public void setLowLimit(double v) { setDouble(lowLimit, v, null); }
  public double getDeadband() { return getDouble(deadband); }
  public void setDeadband(double v) { setDouble(deadband, v, null); }
  /**
   * This stub has only the setter for highLimitText, unlike the Niagara class, which also has
   * getHighLimitText.
   */
  public void setHighLimitText(BFormat v) { set(highLimitText, v, null); }
  public BFormat getLowLimitText() { return (BFormat)get(lowLimitText); }
  public void setLowLimitText(BFormat v) { set(lowLimitText, v, null); }
  public BLimitEnable getLimitEnable() { return (BLimitEnable)get(limitEnable); }
  public void setLimitEnable(BLimitEnable v) { set(limitEnable, v, null); }
}

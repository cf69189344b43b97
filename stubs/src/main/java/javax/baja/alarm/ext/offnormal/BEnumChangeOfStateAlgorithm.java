// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.sys.*;

/** Settings of the offnormal check: the enum value is one of the alarm values (held, not evaluated here). */
public class BEnumChangeOfStateAlgorithm extends BOffnormalAlgorithm
{
  public static final Property alarmValues = newProperty(0, BEnumRange.DEFAULT, null);

  public BEnumRange getAlarmValues() { return (BEnumRange)get(alarmValues); }
  public void setAlarmValues(BEnumRange v) { set(alarmValues, v, null); }
}

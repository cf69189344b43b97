// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext.fault;

import javax.baja.alarm.ext.BFaultAlgorithm;
import javax.baja.sys.*;

/** Settings of the fault check: the enum value is not one of the valid values (held, not evaluated here). */
public class BEnumFaultAlgorithm extends BFaultAlgorithm
{
  public static final Property validValues = newProperty(0, BEnumRange.DEFAULT, null);

  public BEnumRange getValidValues() { return (BEnumRange)get(validValues); }
  public void setValidValues(BEnumRange v) { set(validValues, v, null); }
}

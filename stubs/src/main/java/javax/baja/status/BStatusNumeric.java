// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** A double with a status. */
public class BStatusNumeric extends BStatusValue
{
  public static final Property value = newProperty(0, 0.0, null);
  public BStatusNumeric() {}
  public BStatusNumeric(double v) { setDouble(value, v, null); }
  public double getValue() { return getDouble(value); }
}

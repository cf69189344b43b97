// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control.util;

import javax.baja.sys.*;

/** Override argument carrying the numeric value to write. */
public class BNumericOverride extends BOverride
{
  public static final Property value = newProperty(0, 0.0, null);

  public double getValue() { return getDouble(value); }

  public BNumericOverride() {}
  public BNumericOverride(double v) { setDouble(value, v, null); }
  public BNumericOverride(BRelTime duration, double v) { super(duration); setDouble(value, v, null); }

  public String toString() { return withDuration(String.valueOf(getValue())); }
}

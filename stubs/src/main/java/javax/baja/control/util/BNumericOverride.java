// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control.util;

import javax.baja.sys.*;

/** Override argument carrying the numeric value to write. */
public class BNumericOverride extends BOverride
{
  public static final Property value = newProperty(0, 0.0, null);

  public double getValue() { return getDouble(value); }
  public void setValue(double v) { setDouble(value, v, null); }

  public BNumericOverride() {}
  public BNumericOverride(double v) { setValue(v); }
  public BNumericOverride(BRelTime duration, double v) { super(duration); setValue(v); }

  public String toString() { return withDuration(String.valueOf(getValue())); }

  public static final Type TYPE = Sys.loadType(BNumericOverride.class);
  public Type getType() { return TYPE; }
}

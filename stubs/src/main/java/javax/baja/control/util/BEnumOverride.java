// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control.util;

import javax.baja.sys.*;

/** Override argument carrying the enum value to write. */
public class BEnumOverride extends BOverride
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);

  public BDynamicEnum getValue() { return (BDynamicEnum)get(value); }

  public BEnumOverride() {}
  public BEnumOverride(BDynamicEnum v) { set(value, v, null); }
  public BEnumOverride(BRelTime duration, BDynamicEnum v) { super(duration); set(value, v, null); }

  public String toString() { return withDuration(String.valueOf(getValue())); }
}

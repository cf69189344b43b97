// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control.util;

import javax.baja.sys.*;

/** Override argument carrying the string value to write. */
public class BStringOverride extends BOverride
{
  public static final Property value = newProperty(0, "", null);

  public String getValue() { return getString(value); }

  public BStringOverride() {}
  public BStringOverride(String v) { setString(value, v, null); }

  public String toString() { return withDuration(getValue()); }
}

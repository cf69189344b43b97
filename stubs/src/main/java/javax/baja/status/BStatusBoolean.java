// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** A boolean with a status. */
public class BStatusBoolean extends BStatusValue
{
  public static final Property value = newProperty(0, false, null);
  public BStatusBoolean() {}
  public BStatusBoolean(boolean v) { setBoolean(value, v, null); }
  public boolean getValue() { return getBoolean(value); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** A boolean with a status. */
public class BStatusBoolean extends BStatusValue
{
  public static final Property value = newProperty(0, false, null);
  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);
  public BStatusBoolean() {}
  public BStatusBoolean(boolean v) { setValue(v); }
  public BStatusBoolean(boolean v, BStatus s) { setValue(v); setStatus(s); }
  public boolean getValue() { return getBoolean(value); }
  public void setValue(boolean v) { setBoolean(value, v, null); }
}

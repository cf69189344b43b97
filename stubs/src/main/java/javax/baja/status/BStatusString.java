// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** A string with a status. */
public class BStatusString extends BStatusValue
{
  public static final Property value = newProperty(0, "", null);
  public BStatusString() {}
  public BStatusString(String v) { setString(value, v, null); }
}

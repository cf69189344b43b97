// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** A value with a status; subclasses add the "value" property. */
public abstract class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public String toString(Context cx) { BValue v = get("value"); return (v == null ? "null" : v.toString(cx)) + " {" + get(status) + "}"; }
}

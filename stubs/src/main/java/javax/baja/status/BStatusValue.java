// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** A value with a status; subclasses add the "value" property. */
public abstract class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public BValue getValueValue() { return get("value"); }
  public void setValueValue(BValue v) { set("value", v, null); }
  public String valueToString(Context cx) { BValue v = getValueValue(); return v == null ? "null" : v.toString(cx); }
  public String toString(Context cx) { return valueToString(cx) + " {" + getStatus() + "}"; }
}

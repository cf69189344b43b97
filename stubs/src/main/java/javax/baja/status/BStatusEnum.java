// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** An enum with a status; the value is kept as a dynamic enum. */
public class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public static final Type TYPE = Sys.loadType(BStatusEnum.class);
  public BStatusEnum() {}
  public BStatusEnum(BEnum v) { setValue(v); }
  public BStatusEnum(BEnum v, BStatus s) { setValue(v); setStatus(s); }
  public BDynamicEnum getValue() { return (BDynamicEnum)get(value); }
  public BEnum getEnum() { return getValue(); }
  public void setValue(BEnum v) { set(value, BDynamicEnum.make(v), null); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.*;

/** An enum with a status; the value is kept as a dynamic enum. */
public class BStatusEnum extends BStatusValue
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public BStatusEnum() {}
  public BStatusEnum(BEnum v) { set(value, BDynamicEnum.make(v), null); }
  public BDynamicEnum getValue() { return (BDynamicEnum)get(value); }
  public BEnum getEnum() { return getValue(); }
}

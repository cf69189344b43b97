// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.*;

/** A enum point: out is a BStatusEnum. */
public class BEnumPoint extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusEnum(), null);
  public static final Property facets = newProperty(0, BFacets.makeEnum(), null);

  public BStatusEnum getOut() { return (BStatusEnum)get(out); }
}

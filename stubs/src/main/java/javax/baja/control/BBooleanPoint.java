// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.*;

/** A boolean point: out is a BStatusBoolean. */
public class BBooleanPoint extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusBoolean(), null);
  public static final Property facets = newProperty(0, BFacets.makeBoolean(), null);

  public BStatusBoolean getOut() { return (BStatusBoolean)get(out); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.*;

/** A numeric point: out is a BStatusNumeric. */
public class BNumericPoint extends BControlPoint
{
  public static final Property out = newProperty(Flags.READONLY | Flags.SUMMARY, new BStatusNumeric(), null);
  public static final Property facets = newProperty(0, BFacets.makeNumeric(), null);

  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
}

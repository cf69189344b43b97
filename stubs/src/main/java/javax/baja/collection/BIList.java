// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

import javax.baja.sys.BObject;

/** A list of objects. */
public interface BIList
{
  int size();
  /** Fills into (or a new array of its component type when the size differs) with the items. */
  BObject[] list(BObject[] into);
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

import javax.baja.sys.BObject;

/** A list of objects. */
public interface BIList
{
  int size();
  /** Fills into (an array of size() elements) with the items and returns it. */
  BObject[] list(BObject[] into);
}

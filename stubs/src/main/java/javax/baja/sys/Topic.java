// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A slot that fires events to links and subscribers. */
public final class Topic extends Slot
{
  Topic(int flags, BFacets facets, Class<?> decl) { super(null, flags, facets, decl); }
}

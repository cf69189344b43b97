// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A slot whose invocation runs the owner's do<Name> method; def is the default argument. */
public final class Action extends Slot
{
  final BValue def;
  Action(int flags, BValue def, BFacets facets, Class<?> decl) { super(null, flags, facets, decl); this.def = def; }
}

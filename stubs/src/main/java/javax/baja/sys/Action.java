// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A slot whose invocation runs the owner's do<Name> method. */
public final class Action extends Slot
{
  final BValue def;
  Action(int flags, BValue def, BFacets facets, Class<?> decl) { super(null, flags, facets, decl); this.def = def; }
  public BValue getParameterDefault() { return def; }
  public Type getParameterType() { return def == null ? null : def.getType(); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A slot holding a value; frozen ones keep a default copied into each instance. */
public final class Property extends Slot
{
  final BValue def;
  Property(String name, int flags, BValue def, BFacets facets, Class<?> decl) { super(name, flags, facets, decl); this.def = def; }
  public BValue getDefaultValue() { return def; }
}

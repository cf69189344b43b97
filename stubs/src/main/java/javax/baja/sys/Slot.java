// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A named member of a complex: property, action or topic. Frozen slots get their name from the static field. */
public abstract class Slot
{
  String name;
  final int flags;
  final BFacets facets;
  final Class<?> decl;
  boolean dynamic;

  Slot(String name, int flags, BFacets facets, Class<?> decl) { this.name = name; this.flags = flags; this.facets = facets; this.decl = decl; }

  public String getName() { if (name == null && decl != null) BComplex.frozen(decl); return name; }
  public Action asAction() { return this instanceof Action ? (Action)this : null; }
  public String toString() { return String.valueOf(getName()); }
}

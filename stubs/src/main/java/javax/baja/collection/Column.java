// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

import javax.baja.sys.BFacets;
import javax.baja.sys.Type;

/** A named, typed table column. */
public class Column
{
  private final String name;
  private final Type type;
  private final int flags;
  private final BFacets facets;
  public Column(String name, Type type, int flags, BFacets facets) { this.name = name; this.type = type; this.flags = flags; this.facets = facets == null ? BFacets.NULL : facets; }
  public String getName() { return name; }
  public Type getType() { return type; }
  public int getFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public String toString() { return name; }
}

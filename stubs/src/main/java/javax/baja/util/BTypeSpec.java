// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.util;

import javax.baja.sys.*;

/** The text "module:Name" of a type. */
public final class BTypeSpec extends BSimple
{
  public static final BTypeSpec NULL = new BTypeSpec("null"), DEFAULT = NULL;
  private final String spec;
  private BTypeSpec(String spec) { this.spec = spec; }
  public static BTypeSpec make(Type t) { return new BTypeSpec(t.toString()); }
  public static BTypeSpec make(String spec) { return spec == null || spec.trim().isEmpty() ? NULL : new BTypeSpec(spec.trim()); }
  public String getModuleName() { int c = spec.indexOf(':'); return c < 0 ? null : spec.substring(0, c); }
  public String getTypeName() { return spec.substring(spec.indexOf(':') + 1); }
  public Type getResolvedType() { return Sys.getType(spec); }
  public boolean equals(Object o) { return o instanceof BTypeSpec && ((BTypeSpec)o).spec.equals(spec); }
  public int hashCode() { return spec.hashCode(); }
  public String toString() { return spec; }
  public BObject decodeFromString(String s) { return make(s); }
}

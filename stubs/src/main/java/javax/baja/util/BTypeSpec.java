// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.util;

import javax.baja.sys.*;

/** The text "module:Name" of a type. */
public final class BTypeSpec extends BSimple
{
  public static final BTypeSpec NULL = new BTypeSpec("null");
  private final String spec;
  private BTypeSpec(String spec) { this.spec = spec; }
  public static BTypeSpec make(Type t) { return new BTypeSpec(t.toString()); }
  public static BTypeSpec make(String spec) { return spec == null || spec.trim().isEmpty() ? NULL : new BTypeSpec(spec.trim()); }
  public String toString() { return spec; }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A string value. */
public final class BString extends BSimple
{
  public static final BString DEFAULT = new BString("");
  public static final Type TYPE = Sys.loadType(BString.class);
  private final String v;
  private BString(String v) { this.v = v; }
  public static BString make(String v) { return v == null || v.isEmpty() ? DEFAULT : new BString(v); }
  public String getString() { return v; }
  public String toString() { return v; }
}

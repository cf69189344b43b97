// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** true or false. */
public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true), FALSE = new BBoolean(false), DEFAULT = FALSE;
  public static final Type TYPE = Sys.loadType(BBoolean.class);
  private final boolean v;
  private BBoolean(boolean v) { this.v = v; }
  public static BBoolean make(boolean v) { return v ? TRUE : FALSE; }
  public static BBoolean make(String s) { return make(Boolean.parseBoolean(s.trim())); }
  public boolean getBoolean() { return v; }
  public String toString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(s); }
}

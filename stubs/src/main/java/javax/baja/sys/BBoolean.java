// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** true or false. */
public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true), FALSE = new BBoolean(false);
  private final boolean v;
  private BBoolean(boolean v) { this.v = v; }
  public static BBoolean make(boolean v) { return v ? TRUE : FALSE; }
  public boolean getBoolean() { return v; }
  public String toString() { return String.valueOf(v); }
}

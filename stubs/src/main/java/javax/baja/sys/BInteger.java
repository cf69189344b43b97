// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An int value. */
public final class BInteger extends BNumber
{
  public static final BInteger DEFAULT = new BInteger(0);
  private final int v;
  private BInteger(int v) { this.v = v; }
  public static BInteger make(int v) { return v == 0 ? DEFAULT : new BInteger(v); }
  public double getDouble() { return v; }
  public int getInt() { return v; }
  public String toString() { return String.valueOf(v); }
}

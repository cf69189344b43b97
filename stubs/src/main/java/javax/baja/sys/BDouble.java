// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A double value. */
public final class BDouble extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0);
  private final double v;
  private BDouble(double v) { this.v = v; }
  public static BDouble make(double v) { return Double.doubleToLongBits(v) == 0L ? DEFAULT : new BDouble(v); }
  public double getDouble() { return v; }
  public String toString() { return String.valueOf(v); }
}

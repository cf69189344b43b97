// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A float value. */
public final class BFloat extends BNumber
{
  public static final BFloat DEFAULT = new BFloat(0);
  private final float v;
  private BFloat(float v) { this.v = v; }
  public static BFloat make(float v) { return Float.floatToIntBits(v) == 0 ? DEFAULT : new BFloat(v); }
  public double getDouble() { return v; }
  public float getFloat() { return v; }
  public String toString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Float.parseFloat(s.trim())); }
}

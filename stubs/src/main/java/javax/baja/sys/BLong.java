// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A long value. */
public final class BLong extends BNumber
{
  public static final BLong DEFAULT = new BLong(0);
  private final long v;
  private BLong(long v) { this.v = v; }
  public static BLong make(long v) { return v == 0 ? DEFAULT : new BLong(v); }
  public double getDouble() { return v; }
  public int getInt() { return (int)v; }
  public long getLong() { return v; }
  public String toString() { return String.valueOf(v); }
  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }
}

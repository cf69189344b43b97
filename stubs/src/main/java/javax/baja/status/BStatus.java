// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.BSimple;

/** Status bits of a value; ok is no bits. Equality by text. */
public final class BStatus extends BSimple
{
  public static final int NULL = 64;
  public static final BStatus ok = new BStatus(0);
  private final int bits;
  private BStatus(int bits) { this.bits = bits; }
  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }
  public boolean isNull() { return (bits & NULL) != 0; }
  public String toString() { return bits == 0 ? "ok" : bits == NULL ? "null" : Integer.toHexString(bits); }
}

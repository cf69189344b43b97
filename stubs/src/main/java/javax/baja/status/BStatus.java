// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.status;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/** Status bits of a value; ok is no bits. */
public final class BStatus extends BSimple
{
  public static final int DISABLED = 1, FAULT = 2, DOWN = 4, ALARM = 8, STALE = 16, OVERRIDDEN = 32, NULL = 64, UNACKED_ALARM = 128;
  private static final String[] NAMES = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };
  public static final BStatus ok = new BStatus(0), DEFAULT = ok;
  public static final BStatus disabled = new BStatus(DISABLED), fault = new BStatus(FAULT), down = new BStatus(DOWN),
    alarm = new BStatus(ALARM), stale = new BStatus(STALE), overridden = new BStatus(OVERRIDDEN), nullStatus = new BStatus(NULL);
  private final int bits;
  private BStatus(int bits) { this.bits = bits; }
  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits); }
  public static BStatus make(BStatus s, int bit, boolean on) { return make(on ? s.bits | bit : s.bits & ~bit); }
  public int getBits() { return bits; }
  /** No bit other than overridden / unackedAlarm set. */
  public boolean isOk() { return (bits & ~(OVERRIDDEN | UNACKED_ALARM)) == 0; }
  public boolean isValid() { return (bits & (DISABLED | FAULT | DOWN | STALE | NULL)) == 0; }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isAlarm() { return (bits & ALARM) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }
  public boolean isOverridden() { return (bits & OVERRIDDEN) != 0; }
  public boolean isNull() { return (bits & NULL) != 0; }
  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }
  public int hashCode() { return bits; }
  public String toString()
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < NAMES.length; i++) if ((bits & (1 << i)) != 0) b.append(b.length() > 0 ? "," : "").append(NAMES[i]);
    return b.length() == 0 ? "ok" : b.toString();
  }
  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim(), 16)); }
}

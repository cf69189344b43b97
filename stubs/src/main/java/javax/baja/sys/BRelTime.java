// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A duration in milliseconds. */
public final class BRelTime extends BSimple
{
  public static final BRelTime DEFAULT = new BRelTime(0);
  private final long ms;
  private BRelTime(long ms) { this.ms = ms; }
  public static BRelTime make(long millis) { return millis == 0 ? DEFAULT : new BRelTime(millis); }
  public static BRelTime makeSeconds(int s) { return make(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return make(m * 60000L); }
  public static BRelTime makeHours(int h) { return make(h * 3600000L); }
  public long getMillis() { return ms; }
  public String toString()
  {
    long a = Math.abs(ms), h = a / 3600000, m = a / 60000 % 60, s = a / 1000 % 60, r = a % 1000;
    StringBuilder b = new StringBuilder(ms < 0 ? "-" : "");
    if (h > 0) b.append(h).append("h ");
    if (h > 0 || m > 0) b.append(m).append("m ");
    b.append(s);
    if (r > 0) b.append('.').append(String.format("%03d", r));
    return b.append('s').toString();
  }
}

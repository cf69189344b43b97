// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** A point in time in milliseconds since the epoch; NULL is 0. */
public final class BAbsTime extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime END_OF_TIME = new BAbsTime(253402300799999L);
  private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss a z");
  private final long ms;
  private BAbsTime(long ms) { this.ms = ms; }
  public static BAbsTime make(long millis) { return millis == 0 ? NULL : millis == END_OF_TIME.ms ? END_OF_TIME : new BAbsTime(millis); }
  public static BAbsTime now() { return make(System.currentTimeMillis()); }
  public long getMillis() { return ms; }
  public BAbsTime add(BRelTime t) { return make(ms + t.getMillis()); }
  public boolean isAfter(BAbsTime t) { return ms > t.ms; }
  public String toString() { return ms == 0 ? "null" : FMT.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
  /** Equality goes by the millis (the text above drops them). */
  public String encodeToString() { return String.valueOf(ms); }
}

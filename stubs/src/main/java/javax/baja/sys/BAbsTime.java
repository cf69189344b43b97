// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** A point in time in milliseconds since the epoch; NULL is 0. */
public final class BAbsTime extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0), DEFAULT = NULL;
  public static final BAbsTime END_OF_TIME = new BAbsTime(253402300799999L);
  public static final Type TYPE = Sys.loadType(BAbsTime.class);
  private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss a z");
  private final long ms;
  private BAbsTime(long ms) { this.ms = ms; }
  public static BAbsTime make(long millis) { return millis == 0 ? NULL : millis == END_OF_TIME.ms ? END_OF_TIME : new BAbsTime(millis); }
  public static BAbsTime now() { return make(System.currentTimeMillis()); }
  public long getMillis() { return ms; }
  public boolean isNull() { return ms == 0; }
  public BAbsTime add(BRelTime t) { return make(ms + t.getMillis()); }
  public BAbsTime subtract(BRelTime t) { return make(ms - t.getMillis()); }
  public BRelTime delta(BAbsTime t) { return BRelTime.make(t.ms - ms); }
  public boolean isAfter(BAbsTime t) { return ms > t.ms; }
  public boolean isBefore(BAbsTime t) { return ms < t.ms; }
  public String toString() { return ms == 0 ? "null" : FMT.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
  public String encodeToString() { return ms == 0 ? "null" : Instant.ofEpochMilli(ms).toString(); }
  public BObject decodeFromString(String s) { return s.trim().equals("null") ? NULL : make(Instant.parse(s.trim()).toEpochMilli()); }
}

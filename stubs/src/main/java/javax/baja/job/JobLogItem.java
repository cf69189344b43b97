// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

import javax.baja.sys.BAbsTime;

/** One entry of a job log: type, time, message and optional details (e.g. a stack trace). */
public class JobLogItem
{
  public static final int MESSAGE = 0, START = 1, SUCCESS = 2, FAILED = 3;
  private static final String[] NAMES = { "message", "start", "success", "failed" };

  public JobLogItem(int type, String message) { this(type, message, null, System.currentTimeMillis()); }
  public JobLogItem(int type, String message, String details) { this(type, message, details, System.currentTimeMillis()); }
  public JobLogItem(int type, String message, String details, long millis)
  {
    if (type < 0 || type >= NAMES.length) throw new IllegalArgumentException("bad log item type " + type);
    this.type = type;
    this.message = message == null ? "" : message;
    this.details = details;
    this.millis = millis;
  }

  public int getType() { return type; }
  public String getTypeName() { return NAMES[type]; }
  public String getMessage() { return message; }
  public String getDetails() { return details; }
  public BAbsTime getTimestamp() { return BAbsTime.make(millis); }

  /** One line: "type;millis;message[;details]" with ';', '%' and line breaks escaped. */
  public String encode()
  {
    return NAMES[type] + ";" + millis + ";" + esc(message) + (details == null ? "" : ";" + esc(details));
  }

  /** Reads what encode() wrote. */
  public static JobLogItem decode(String s)
  {
    String[] f = s.replaceAll("[\\r\\n]+$", "").split(";", -1);
    if (f.length < 3) throw new IllegalArgumentException("bad log item: " + s);
    int type = java.util.Arrays.asList(NAMES).indexOf(f[0]);
    return new JobLogItem(type, unesc(f[2]), f.length > 3 ? unesc(f[3]) : null, Long.parseLong(f[1]));
  }

  /** e.g. "success: set slot:/a/b to 5". */
  public String toString() { return NAMES[type] + ": " + message + (details == null ? "" : "\n" + details); }

  static String esc(String s) { return s.replace("%", "%25").replace(";", "%3B").replace("\n", "%0A").replace("\r", "%0D"); }
  static String unesc(String s) { return s.replace("%0D", "\r").replace("%0A", "\n").replace("%3B", ";").replace("%25", "%"); }

  private final int type;
  private final String message;
  private final String details;
  private final long millis;
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

import java.util.Arrays;

/** One entry of a job log: type, message and optional details (e.g. a stack trace). */
public class JobLogItem
{
  static final int START = 0, SUCCESS = 1, FAILED = 2;
  private static final String[] NAMES = { "start", "success", "failed" };

  JobLogItem(int type, String message, String details)
  {
    this.type = type;
    this.message = message;
    this.details = details;
  }

  /** One line: "type;message[;details]" with ';', '%' and line breaks escaped. */
  public String encode()
  {
    return NAMES[type] + ";" + esc(message) + (details == null ? "" : ";" + esc(details));
  }

  /** Reads what encode() wrote. */
  public static JobLogItem decode(String s)
  {
    String[] f = s.split(";", -1);
    return new JobLogItem(Arrays.asList(NAMES).indexOf(f[0]), unesc(f[1]), f.length > 2 ? unesc(f[2]) : null);
  }

  /** e.g. "success: set slot:/a/b to 5". */
  public String toString() { return NAMES[type] + ": " + message + (details == null ? "" : "\n" + details); }

  static String esc(String s) { return s.replace("%", "%25").replace(";", "%3B").replace("\n", "%0A").replace("\r", "%0D"); }
  static String unesc(String s) { return s.replace("%0D", "\r").replace("%0A", "\n").replace("%3B", ";").replace("%25", "%"); }

  private final int type;
  private final String message;
  private final String details;
}

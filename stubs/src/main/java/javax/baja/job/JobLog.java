// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/** A job's log: items in the order added; encoded one item a line. Safe to use from several threads. */
public class JobLog
{
  public synchronized void add(JobLogItem item) { items.add(item); }
  public void start(String msg) { add(new JobLogItem(JobLogItem.START, msg, null)); }
  public void success(String msg) { add(new JobLogItem(JobLogItem.SUCCESS, msg, null)); }
  public void failed(String msg) { add(new JobLogItem(JobLogItem.FAILED, msg, null)); }
  /** A failed item whose details are the stack trace of e. */
  public void failed(String msg, Throwable e)
  {
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    add(new JobLogItem(JobLogItem.FAILED, msg, sw.toString().trim()));
  }

  public synchronized JobLogItem[] getItems() { return items.toArray(new JobLogItem[0]); }

  public synchronized String encode()
  {
    StringBuilder sb = new StringBuilder();
    for (JobLogItem i : items) sb.append(i.encode()).append('\n');
    return sb.toString();
  }

  public static JobLog decode(String s)
  {
    JobLog log = new JobLog();
    for (String line : s.split("\n")) if (!line.isEmpty()) log.add(JobLogItem.decode(line));
    return log;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (JobLogItem i : getItems()) sb.append(i).append('\n');
    return sb.toString();
  }

  private final List<JobLogItem> items = new ArrayList<>();
}

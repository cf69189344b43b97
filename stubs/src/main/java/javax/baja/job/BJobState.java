// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

import javax.baja.sys.*;

/** State of a job: unknown, running, canceling, then one of canceled, success, failed. */
public final class BJobState extends BFrozenEnum
{
  public static final BJobState unknown = new BJobState(0);
  public static final BJobState running = new BJobState(1);
  public static final BJobState canceling = new BJobState(2);
  public static final BJobState canceled = new BJobState(3);
  public static final BJobState success = new BJobState(4);
  public static final BJobState failed = new BJobState(5);

  private BJobState(int ordinal) { super(ordinal); }

  public boolean isRunning() { return this == running; }
  /** Canceled, success or failed. */
  public boolean isComplete() { return getOrdinal() >= 3; }
}

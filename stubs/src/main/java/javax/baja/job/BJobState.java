// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

import javax.baja.sys.*;

/** State of a job: unknown, running, canceling, then one of canceled, success, failed. */
public final class BJobState extends BFrozenEnum
{
  public static final int UNKNOWN = 0, RUNNING = 1, CANCELING = 2, CANCELED = 3, SUCCESS = 4, FAILED = 5;

  public static final BJobState unknown = new BJobState(UNKNOWN);
  public static final BJobState running = new BJobState(RUNNING);
  public static final BJobState canceling = new BJobState(CANCELING);
  public static final BJobState canceled = new BJobState(CANCELED);
  public static final BJobState success = new BJobState(SUCCESS);
  public static final BJobState failed = new BJobState(FAILED);

  public static BJobState make(int ordinal) { return (BJobState)unknown.getRange().get(ordinal, false); }
  public static BJobState make(String tag) { return (BJobState)unknown.getRange().get(tag); }
  private BJobState(int ordinal) { super(ordinal); }

  public boolean isRunning() { return this == running; }
  public boolean isCanceling() { return this == canceling; }
  /** Canceled, success or failed. */
  public boolean isComplete() { return getOrdinal() >= CANCELED; }
  public boolean isCanceled() { return this == canceled; }
  public boolean isSuccess() { return this == success; }
  public boolean isFailed() { return this == failed; }

  public static final Type TYPE = Sys.loadType(BJobState.class);
  public Type getType() { return TYPE; }
}

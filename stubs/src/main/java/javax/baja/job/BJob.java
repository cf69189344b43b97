// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

/**
 * A job: submit() mounts it under the running station's "Jobs" container, sets it running and
 * calls doRun(cx) on a new thread. The job ends only by success(), failed(e) or canceled();
 * an exception out of doRun ends it as failed.
 */
public abstract class BJob extends BComponent
{
  public static final Property jobState = newProperty(Flags.READONLY | Flags.SUMMARY, BJobState.unknown, null);
  public static final Property progress = newProperty(Flags.READONLY, 0, null);
  public static final Action cancel = newAction(Flags.OPERATOR, null);

  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }

  /** Mounts the job in the running station, starts doRun on a new thread; returns the handle ord. */
  public BOrd submit(Context cx)
  {
    BStation station = Sys.getStation();
    if (station == null || !station.isRunning()) throw new IllegalStateException("no running station to submit the job to");
    if (getParent() == null)
    {
      BComponent jobs;
      synchronized (BJob.class)
      {
        BValue v = station.get("Jobs");
        if (v instanceof BComponent) jobs = (BComponent)v;
        else { jobs = new BComponent(); station.add("Jobs", jobs); }
      }
      jobs.add(getType().getTypeName() + "?", this);
    }
    setJobState(BJobState.running);
    Thread t = new Thread(() -> {
      try { doRun(cx); }
      catch (Throwable e) { failed(e); }
    }, "Job:" + getName());
    t.start();
    return getHandleOrd();
  }

  /** The job's work. It ends the job itself (success(), failed(e), canceled()). */
  public abstract void doRun(Context cx) throws Exception;

  public void cancel() { invoke(cancel, null, null); }

  /** Asks a live job to stop: marks it canceling. */
  public void doCancel(Context cx) throws Exception { if (isAlive()) setJobState(BJobState.canceling); }

  public boolean isAlive() { BJobState s = getJobState(); return s == BJobState.running || s == BJobState.canceling; }

  public void progress(int percent) { setInt(progress, percent, null); }

  public void success() { setJobState(BJobState.success); }
  public void canceled() { setJobState(BJobState.canceled); }
  public void failed(Throwable e)
  {
    log().failed("job failed: " + e, e);
    setJobState(BJobState.failed);
  }

  /** The job's live log. */
  public JobLog log() { return log; }

  /** The log as text (JobLog.encode()). */
  public BString readLog() { return BString.make(log.encode()); }

  private final JobLog log = new JobLog();
}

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
  public static final Property startTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public static final Property endTime = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public static final Action cancel = newAction(Flags.OPERATOR, null);

  public BJobState getJobState() { return (BJobState)get(jobState); }
  public void setJobState(BJobState v) { set(jobState, v, null); }
  public int getProgress() { return getInt(progress); }
  public BAbsTime getStartTime() { return (BAbsTime)get(startTime); }
  public BAbsTime getEndTime() { return (BAbsTime)get(endTime); }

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
    set(startTime, Clock.time(), null);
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

  public boolean isAlive() { BJobState s = getJobState(); return s.isRunning() || s.isCanceling(); }

  public void progress(int percent) { setInt(progress, Math.max(0, Math.min(100, percent)), null); }

  public void success() { complete(BJobState.success); }
  public void canceled() { complete(BJobState.canceled); }
  public void failed(Throwable e)
  {
    log().failed("job failed: " + e, e);
    complete(BJobState.failed);
  }

  private void complete(BJobState s)
  {
    set(endTime, Clock.time(), null);
    if (s.isSuccess()) progress(100);
    setJobState(s);
  }

  /** The job's live log. */
  public JobLog log() { return log; }

  /** The log as text (JobLog.encode()). */
  public BString readLog() { return BString.make(log.encode()); }

  private final JobLog log = new JobLog();

  public static final Type TYPE = Sys.loadType(BJob.class);
  public Type getType() { return TYPE; }
}

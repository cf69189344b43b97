/*
 * Holds the shared run machinery for the global command jobs. doRun saves the invocation Context
 * and calls the subclass's postAsync, which queues the job elsewhere. The Runnable run() later
 * executes run(Context) with that saved Context and settles the final job state. Cancellation only
 * moves a running job to canceling, and run() checks that state afterwards to pick canceled() over
 * success(). The job log can also be exported as a one-column table of encoded items and read back
 * through a BQL ord on the job's handle.
 */
package com.valdalia.vykonProUtil.job;

import com.tridium.data.BDataTable;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BGlobalJob
        extends BJob
    implements Runnable {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  ////////////////////////////////////////////////////////////////
  // Property "currentProgress"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>currentProgress</code> property.
   * @see #getCurrentProgress
   * @see #setCurrentProgress
   */
  public static final Property currentProgress = newProperty(Flags.READONLY | Flags.HIDDEN, "", null);

  /**
   * Get the <code>currentProgress</code> property.
   * @see #currentProgress
   */
  public String getCurrentProgress() { return getString(currentProgress); }

  /**
   * Set the <code>currentProgress</code> property.
   * @see #currentProgress
   */
  public void setCurrentProgress(String v) { setString(currentProgress, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "logLimit"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>logLimit</code> property.
   * @see #getLogLimit
   * @see #setLogLimit
   */
  public static final Property logLimit = newProperty(Flags.READONLY, 600, BFacets.make(BFacets.make("min", -1), BFacets.make("max", 10000)));

  /**
   * Get the <code>logLimit</code> property.
   * @see #logLimit
   */
  public int getLogLimit() { return getInt(logLimit); }

  /**
   * Set the <code>logLimit</code> property.
   * @see #logLimit
   */
  public void setLogLimit(int v) { setInt(logLimit, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGlobalJob.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void doCancel(Context cx) throws Exception 
  {
    // Only a running job moves to canceling. In any other state the call changes nothing.
    if (getJobState().isRunning()) 
    {
      setJobState(BJobState.canceling);
    }
  }

  public void doRun(Context cx) throws Exception {
    // The Context is kept in a volatile field because run() reads it later, on whichever thread
    // executes the job after postAsync queues it.
    this.cx = cx;
    postAsync();
  }


  /**
   * Any Throwable from run(Context), including JobCancelException, goes to failed(e). A normal
   * return ends in canceled() if doCancel set the state to canceling, and in success() otherwise.
   */
  public final void run() {
    try {
      run(cx);
      if (getJobState() == BJobState.canceling) {
        canceled();
      } else {
        success();
      }
    } catch (Throwable e) {
      failed(e);
    }
  }


  abstract public void run(Context cx) throws Exception;

  abstract protected void postAsync();

  private volatile Context cx;

  /**
   * Resolves the job's handle ord joined to a BQL query that calls exportJobLogToTable on this
   * job, then decodes the first column of each row back into a JobLogItem. A table with no columns
   * or no rows yields an empty log. On any exception the stack trace is printed and the items
   * decoded so far are returned.
   */
  public JobLog readGlobalLog() {
    System.out.println("starting to readGlobalLog");
    JobLog myNewLog = new JobLog();
    try {
      BOrd jobOrd = getHandleOrd();
      BOrd globalOrd = BOrd.make(jobOrd.toString() + "|bql:vykonProUtil:GlobalJob.exportJobLogToTable()");
      System.out.println("the job ord is " + globalOrd);
      BITable results = (BITable) globalOrd.get(this);
      if (results.getColumns().size() > 0 && results.size() > 0) {
        Column column = results.getColumns().get(0);
        try (TableCursor rowCursor = results.cursor()) {
          while (rowCursor.next()) {
            JobLogItem logItem = JobLogItem.decode(rowCursor.get(column).toString());
            myNewLog.add(logItem);
          }
        }
        return myNewLog;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return myNewLog;
    }
    return myNewLog;
  }

  /**
   * Writes each item of the given job's log, in the order getItems returns them, as one encoded
   * string row under a single "log" column. The context must be a BJob, or the cast throws.
   */
  public static final BITable exportJobLogToTable(BObject context) {
    JobLog myLog = ((BJob) context).log();
    JobLogItem[] jobLogItems = myLog.getItems();
    BDataTable dataTable = new BDataTable();
    dataTable.addColumn("log", BString.TYPE, 0, BFacets.NULL);
    dataTable.startRows();
    for (int i = 0; i < jobLogItems.length; i++) {
      JobLogItem logItem = jobLogItems[i];
      dataTable.startRow();
      dataTable.set(logItem.encode(), BFacets.NULL);
      dataTable.endRow();
    }
    dataTable.endRows();
    return dataTable;
  }
}

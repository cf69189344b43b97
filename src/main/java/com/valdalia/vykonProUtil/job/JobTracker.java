/*
 * Shows a modal progress dialog while a job, found by resolving an ord against a component, runs
 * to completion, then opens a second dialog with the job's log text. open hands a JobWorker to the
 * progress dialog. The worker resolves the job, polls its state and progress text every 100 ms,
 * and buffers the log, which open reads after the dialog returns. A cancel from the dialog reaches
 * doCancel, which shares a monitor and the job reference with the polling loop.
 */
package com.valdalia.vykonProUtil.job;

import com.tridium.ui.theme.Theme;

import javax.baja.gx.BSize;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.job.JobLog;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BProgressDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

public final class JobTracker
{
  private static final Lexicon lex;
  private static final UiLexicon uilex;

  public static final void open(BWidget widget, BComponent component, BOrd ord)
  {
    JobWorker worker = new JobWorker(component, ord);
    BProgressDialog.open(widget, lex.getText("jobTracker.running"), worker);
    // A cancel from the user, or a job that finished in the canceled state, skips the log dialog
    // entirely.
    if (worker.isCancelled()) {
      return;
    }
    BTextEditor editor = new BTextEditor(worker.getLog(), false);

    BConstrainedPane constrainedPane = new BConstrainedPane(new BScrollPane(editor));
    constrainedPane.setMinSize(BSize.make(800.0D, 600.0D));

    BGridPane gridPane = new BGridPane();

    Ok ok = new Ok(gridPane, uilex.getText("dialog.ok"));

    gridPane.add(null, new BButton(ok));
    // The column count equals the number of buttons, here one, so the buttons sit in a single row.
    gridPane.setColumnCount(gridPane.getChildren(BButton.class).length);

    BEdgePane edgePane = new BEdgePane();
    edgePane.setCenter(constrainedPane);
    edgePane.setBottom(new BBorderPane(gridPane, 5, 5, 0.0D, 5));
    // The Ok command closes this dialog by finding it from the grid pane it was created with.
    BDialog.open(widget, lex.getText("jobTracker.log"), edgePane, 0);
  }

  static
  {
    lex = Lexicon.make(BGlobalJob.class);
    uilex = UiLexicon.bajaui();
  }

  private static class JobWorker extends BProgressDialog.Worker
  {
    public void doRun()
      throws Exception
    {
      getDialog().getProgressBar().setIndeterminate(true);
      getDialog().getProgressBar().setBackgroundBrush(Theme.widget().getSelectionForeground());
      getDialog().getProgressBar().setBarBrush(Theme.widget().getSelectionBackground());
      updateProgress(JobTracker.lex.getText("jobTracker.start"));

      // Syncing first makes the ord resolve against the component space's current state.
      this.base.getComponentSpace().sync();
      BJob job = (BJob)this.jobOrd.get(this.base);

      // Publishing the job under the monitor lets doCancel cancel it. The cancel check right after
      // covers a cancel that arrived before the reference was set.
      synchronized (this.mon) { this.jobRef = job; }

      if (isCancelled()) {
        return;
      }

      // The subscriber only holds a subscription on the job while it is polled, and its handler
      // ignores every event.
      Subscriber subscriber = new Subscriber()
      {
        public final void event(BComponentEvent event) {
        }
      };
      try
      {
        subscriber.subscribe(job);

        Property property = job.getProperty("currentProgress");
        // Poll the job until it completes, showing its current progress text
        synchronized (this.mon)
        {
          // wait releases the monitor, so doCancel can take it and notify to end the 100 ms sleep
          // early. The progress text is formatted against this worker before it is shown.
          while (!job.getJobState().isComplete()) {
            this.mon.wait(100L);
            if (property != null) {
              String str = job.get(property).toString();
              if (str.length() > 0) updateProgress(BFormat.format(str, this));
            }
            if (this.cancelled) return;
          }
        }
        // A second sync picks up the final state, so a job that ended as canceled marks this
        // worker cancelled and no log is collected.
        this.base.getComponentSpace().sync();
        if (job.getJobState() == BJobState.canceled) {
          this.cancelled = true;
        }
      }
      finally {
        subscriber.unsubscribeAll();
      }
      if (isCancelled()) return;

      JobLog jobLog;
      // A BGlobalJob supplies its own log. For any other job the log is read as a string and
      // decoded.
      if (job instanceof BGlobalJob)
      {
        jobLog = ((BGlobalJob)job).readGlobalLog();
      }
      else
      {
        jobLog = JobLog.decode(job.readLog().getString());
      }
      JobLogItem[] items = jobLog.getItems();
      for (int i = 0; i < items.length; i++)
        this.buffLog.append(items[i].toString() + '\n');
    }

    public void doCancel()
      throws Exception
    {
      // The flag is set before taking the monitor, so the polling loop sees it as soon as notify
      // wakes it.
      this.cancelled = true;

      synchronized (this.mon)
      {
        this.mon.notify();

        if (this.jobRef != null)
          this.jobRef.cancel();
      }
    }

    private final boolean isCancelled() {
      return this.cancelled;
    }

    private final String getLog() {
      return this.buffLog.toString();
    }

    private final void init()
    {
      this.cancelled = false;
      this.mon = new Object();
      this.buffLog = new StringBuffer();
    }

    private JobWorker(BComponent base, BOrd jobOrd)
    {
      init();
      this.base = base;
      this.jobOrd = jobOrd;
    }

    private volatile boolean cancelled;
    private Object mon;
    private BComponent base;
    private BOrd jobOrd;
    private BJob jobRef;
    private StringBuffer buffLog;
  }

  private static class Ok extends Command
  {
    public CommandArtifact doInvoke()
      throws Exception
    {
      findDialog(getOwner()).close();
      return null;
    }

    /**
     * Climbs parent widgets until a BDialog is found, returning null if the root is reached first.
     */
    private final BDialog findDialog(BWidget widget)
    {
      if (widget == null) return null;
      if (widget instanceof BDialog) return (BDialog)widget;
      return findDialog((BWidget)widget.getParent());
    }

    public Ok(BWidget widget, String label) {
      super(widget, label);
    }
  }
}

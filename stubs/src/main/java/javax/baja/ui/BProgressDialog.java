// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/**
 * A dialog that shows progress while a Worker runs. Headless: open prints "[progress] " + title,
 * runs the worker on the calling thread (each updateProgress printed as "[progress] " + text),
 * and returns when it is done.
 */
public class BProgressDialog extends BDialog {
  private final BProgressBar progressBar = new BProgressBar();
  private final BLabel status = new BLabel();
  private final Worker worker;

  protected BProgressDialog(BWidget owner, String title, Worker worker) {
    super(owner, title, null);
    this.worker = worker;
    add("status", status);
    add("progressBar", progressBar);
  }

  public static BProgressDialog open(BWidget owner, String title, Worker worker) {
    BProgressDialog d = new BProgressDialog(owner, title, worker);
    System.out.println("[progress] " + d.getTitle());
    worker.dialog = d;
    worker.run();
    d.close();
    return d;
  }

  public BProgressBar getProgressBar() { return progressBar; }
  public Worker getWorker() { return worker; }
  public String getStatusText() { return status.getText(); }

  /** The work behind a progress dialog. */
  public abstract static class Worker implements Runnable {
    BProgressDialog dialog;

    protected Worker() {}

    public BProgressDialog getDialog() { return dialog; }

    public abstract void doRun() throws Exception;

    public void doCancel() throws Exception {}

    /** Runs doRun(); an exception is printed, as the dialog would show it. */
    public void run() {
      try { doRun(); }
      catch (Exception e) { System.out.println("[progress] failed: " + e); e.printStackTrace(System.out); }
    }

    /** The user pressing Cancel. */
    public void cancel() {
      try { doCancel(); } catch (Exception e) { e.printStackTrace(System.out); }
    }

    public void updateProgress(String text) {
      if (dialog != null) dialog.status.setText(text);
      System.out.println("[progress] " + text);
    }
  }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/**
 * A dialog that shows progress while a Worker runs. Headless: open prints "[progress] " + title,
 * runs the worker on the calling thread (each updateProgress printed as "[progress] " + text),
 * and returns when it is done.
 */
public class BProgressDialog extends BDialog {
  private final BProgressBar progressBar = new BProgressBar();

  private BProgressDialog() { super(null); }

  /** Runs the worker; an exception out of it is printed, as the dialog would show it. */
  public static void open(BWidget owner, String title, Worker worker) {
    System.out.println("[progress] " + title);
    worker.dialog = new BProgressDialog();
    try { worker.doRun(); }
    catch (Exception e) { System.out.println("[progress] failed: " + e); e.printStackTrace(System.out); }
  }

  public BProgressBar getProgressBar() { return progressBar; }

  /** The work behind a progress dialog. */
  public abstract static class Worker {
    BProgressDialog dialog;

    public BProgressDialog getDialog() { return dialog; }

    public abstract void doRun() throws Exception;

    public void updateProgress(String text) { System.out.println("[progress] " + text); }
  }
}

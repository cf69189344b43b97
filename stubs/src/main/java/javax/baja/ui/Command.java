// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/** A user command owned by a widget; invoke() runs doInvoke(). */
public class Command {
  private final BWidget owner;
  private final String label;
  private boolean enabled = true;

  public Command(BWidget owner, String label) { this.owner = owner; this.label = label; }

  public BWidget getOwner() { return owner; }
  public String getLabel() { return label; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean e) { enabled = e; }

  /** Runs doInvoke(); a checked exception comes back wrapped in a RuntimeException. */
  public CommandArtifact invoke() {
    try { return doInvoke(); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new RuntimeException(label + " failed: " + e, e); }
  }

  public CommandArtifact doInvoke() throws Exception { return null; }
}

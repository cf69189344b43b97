// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/** A user command owned by a widget; a button's press runs doInvoke(). */
public class Command {
  private final BWidget owner;
  private final String label;

  public Command(BWidget owner, String label) { this.owner = owner; this.label = label; }

  public BWidget getOwner() { return owner; }
  public String getLabel() { return label; }

  public CommandArtifact doInvoke() throws Exception { return null; }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/** A push button bound to a Command. press() is the user: it invokes the command. */
public class BButton extends BAbstractButton {
  private final Command command;

  public BButton(Command command) { super(command.getLabel()); this.command = command; }

  /** User simulation: invokes the command (a checked exception comes back wrapped); false if hidden. */
  public boolean press() {
    if (!isVisible()) return false;
    try { command.doInvoke(); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new RuntimeException(command.getLabel() + " failed: " + e, e); }
    return true;
  }
}

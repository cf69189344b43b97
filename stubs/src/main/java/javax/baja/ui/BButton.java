// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/** A push button bound to a Command. press() is the user: it invokes the command. */
public class BButton extends BAbstractButton {
  private final Command command;

  public BButton(String text) { super(text); command = null; }
  public BButton(Command command) { super(command.getLabel()); this.command = command; }

  public Command getCommand() { return command; }

  /** User simulation: fires actionPerformed and invokes the command; false if hidden or disabled. */
  public boolean press() {
    if (!canUse() || (command != null && !command.isEnabled())) return false;
    fire(actionPerformed, null, null);
    if (command != null) command.invoke();
    return true;
  }
}

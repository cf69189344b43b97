// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/** A check box. setSelected is programmatic (fires nothing); click() is the user. */
public class BCheckBox extends BAbstractButton {
  private boolean selected;

  public BCheckBox(String text) { super(text); }

  public boolean isSelected() { return selected; }
  public void setSelected(boolean s) { selected = s; }

  /** User simulation: toggles the check and fires actionPerformed; false if hidden. */
  public boolean click() {
    if (!isVisible()) return false;
    selected = !selected;
    fire(actionPerformed, null, null);
    return true;
  }
}

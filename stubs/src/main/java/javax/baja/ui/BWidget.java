// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;

/**
 * A widget is a component that holds its own state; child widgets are its child slots.
 * Nothing is painted or laid out: relayout(), repaint() and the layout setters do nothing.
 */
public class BWidget extends BComponent {
  private boolean visible = true;

  public boolean isVisible() { return visible; }
  public void setVisible(boolean v) { visible = v; }
  public void relayout() {}
  public void repaint() {}

  /** The child widgets, in slot order. */
  public BWidget[] getChildWidgets() { return getChildren(BWidget.class); }

  /** Puts w in the named child slot, replacing what was there. */
  protected void setChild(String name, BWidget w) {
    if (get(name) != null) remove(name);
    add(name, w);
  }

  protected BWidget getChild(String name) {
    BValue v = get(name);
    return v instanceof BWidget ? (BWidget) v : null;
  }
}

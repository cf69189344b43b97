// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/** A center widget with optional widgets on its four edges (child slots top, left, center, right, bottom). */
public class BEdgePane extends BPane {
  public BWidget getTop() { return getChild("top"); }
  public void setTop(BWidget w) { setChild("top", w); }
  public BWidget getCenter() { return getChild("center"); }
  public void setCenter(BWidget w) { setChild("center", w); }
  public BWidget getBottom() { return getChild("bottom"); }
  public void setBottom(BWidget w) { setChild("bottom", w); }
}

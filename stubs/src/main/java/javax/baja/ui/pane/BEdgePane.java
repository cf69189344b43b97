// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/** A center widget with optional widgets on its edges (child slots center, bottom). */
public class BEdgePane extends BWidget {
  public void setCenter(BWidget w) { add("center", w); }
  public void setBottom(BWidget w) { add("bottom", w); }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.gx.BSize;
import javax.baja.ui.BWidget;

/** Holds one content widget within a minimum size (nothing is laid out, so the size is not kept). */
public class BConstrainedPane extends BWidget {
  public BConstrainedPane(BWidget content) { add("content", content); }

  public void setMinSize(BSize s) {}
  public void setMinSize(double w, double h) {}
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.gx.BSize;
import javax.baja.ui.BWidget;

/** Holds one content widget within a minimum size. */
public class BConstrainedPane extends BPane {
  private BSize minSize = BSize.make(0, 0);

  public BConstrainedPane(BWidget content) { setContent(content); }

  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }
  public BSize getMinSize() { return minSize; }
  public void setMinSize(BSize s) { minSize = s; }
  public void setMinSize(double w, double h) { minSize = BSize.make(w, h); }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.ui.BWidget;

/** Puts space around one content widget. */
public class BBorderPane extends BPane {
  private BInsets padding;

  public BBorderPane(BWidget content) { this(content, 0, 0, 0, 0); }
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) {
    padding = BInsets.make(top, right, bottom, left);
    setContent(content);
  }

  public BInsets getPadding() { return padding; }
  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/**
 * Lays its children (added with add(name, widget)) out in rows of columns. Nothing is laid out
 * here, so the layout settings are not kept.
 */
public class BGridPane extends BWidget {
  public BGridPane() {}
  public BGridPane(int columnCount) {}

  public void setColumnCount(int n) {}
  public void setColumnGap(double g) {}
  public void setRowGap(double g) {}
  public void setColorRows(boolean c) {}
  public void setRowAlign(BValign a) {}
  public void setHalign(BHalign h) {}
  public void setValign(BValign v) {}
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** Lays its children out in rows of columnCount cells; children are added with add(name, widget). */
public class BGridPane extends BPane {
  private int columnCount;
  private double columnGap, rowGap;
  private boolean colorRows;
  private BValign rowAlign = BValign.center, valign = BValign.center;
  private BHalign halign = BHalign.center;

  public BGridPane() { this(2); }
  public BGridPane(int columnCount) { this.columnCount = columnCount; }

  public int getColumnCount() { return columnCount; }
  public void setColumnCount(int n) { columnCount = n; }
  public double getColumnGap() { return columnGap; }
  public void setColumnGap(double g) { columnGap = g; }
  public double getRowGap() { return rowGap; }
  public void setRowGap(double g) { rowGap = g; }
  public boolean getColorRows() { return colorRows; }
  public void setColorRows(boolean c) { colorRows = c; }
  public BValign getRowAlign() { return rowAlign; }
  public void setRowAlign(BValign a) { rowAlign = a; }
  public BHalign getHalign() { return halign; }
  public void setHalign(BHalign h) { halign = h; }
  public BValign getValign() { return valign; }
  public void setValign(BValign v) { valign = v; }
}

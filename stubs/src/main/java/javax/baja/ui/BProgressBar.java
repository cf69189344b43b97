// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.gx.BBrush;

/** A progress bar: a value in 0..100, or indeterminate. */
public class BProgressBar extends BWidget {
  private boolean indeterminate;
  private int value;
  private BBrush backgroundBrush, barBrush;

  public boolean isIndeterminate() { return indeterminate; }
  public void setIndeterminate(boolean i) { indeterminate = i; }
  public int getValue() { return value; }
  public void setValue(int v) { value = Math.max(0, Math.min(100, v)); }
  public BBrush getBackgroundBrush() { return backgroundBrush; }
  public void setBackgroundBrush(BBrush b) { backgroundBrush = b; }
  public BBrush getBarBrush() { return barBrush; }
  public void setBarBrush(BBrush b) { barBrush = b; }
}

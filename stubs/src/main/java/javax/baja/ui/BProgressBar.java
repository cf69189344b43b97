// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.gx.BBrush;

/** A progress bar. Nothing is painted, so its look is not kept. */
public class BProgressBar extends BWidget {
  public void setIndeterminate(boolean i) {}
  public void setBackgroundBrush(BBrush b) {}
  public void setBarBrush(BBrush b) {}
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/** Puts space around one content widget (nothing is laid out, so the space is not kept). */
public class BBorderPane extends BWidget {
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) { add("content", content); }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/** Base of the layout panes; a pane's widgets are its child slots. */
public abstract class BPane extends BWidget {}

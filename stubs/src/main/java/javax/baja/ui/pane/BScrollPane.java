// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;

/** Shows one content widget with scroll bars (nothing is laid out, so the policies are not kept). */
public class BScrollPane extends BWidget {
  public BScrollPane(BWidget content) { add("content", content); }

  public void setVpolicy(BScrollBarPolicy p) {}
  public void setHpolicy(BScrollBarPolicy p) {}
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;

/** Shows one content widget with scroll bars. */
public class BScrollPane extends BPane {
  private BScrollBarPolicy vpolicy = BScrollBarPolicy.asNeeded, hpolicy = BScrollBarPolicy.asNeeded;

  public BScrollPane(BWidget content) { setContent(content); }

  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }
  public BScrollBarPolicy getVpolicy() { return vpolicy; }
  public void setVpolicy(BScrollBarPolicy p) { vpolicy = p; }
  public BScrollBarPolicy getHpolicy() { return hpolicy; }
  public void setHpolicy(BScrollBarPolicy p) { hpolicy = p; }
}

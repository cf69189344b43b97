// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench.view;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

/** A Workbench view: loadValue(obj) hands the viewed object to doLoadValue; the view shows its content widget. */
public abstract class BWbView extends BWidget {
  private BObject value;

  public final void loadValue(BObject v) {
    value = v;
    try { doLoadValue(v, null); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new RuntimeException("cannot load " + v + ": " + e, e); }
  }

  protected void doLoadValue(BObject v, Context cx) throws Exception {}

  public BObject getCurrentValue() { return value; }
  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }
}

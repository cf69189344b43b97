// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.view.BWbComponentView;
import javax.baja.workbench.view.BWbView;

/** The Workbench window: opens the view registered (agent) on a target's type. */
public class BWbShell extends BWidget {
  private static final BWbShell CURRENT = new BWbShell();

  private BOrd activeOrd = BOrd.make("station:|slot:/");
  private BWbView activeView;

  public static BWbShell current() { return CURRENT; }

  public BOrd getActiveOrd() { return activeOrd; }
  public void setActiveOrd(BOrd ord) { activeOrd = ord; }
  public BWbView getActiveView() { return activeView; }

  /** Resolves ord (relative to the active ord) and opens its target. */
  public BWbView hyperlink(BOrd ord) { return open(BOrd.make(activeOrd, ord).normalize().get()); }

  /** Makes the view agent registered on target's type, loads target into it and returns it. */
  public BWbView open(BObject target) {
    for (Type t : Sys.getAgentsOn(target.getType())) {
      if (BWbView.class.isAssignableFrom(t.getTypeClass())) {
        BWbView view = (BWbView) t.getInstance();
        view.loadValue(target);
        if (view instanceof BWbComponentView) ((BWbComponentView) view).subscribeCurrent();
        activeView = view;
        return view;
      }
    }
    throw new IllegalArgumentException("no view registered on " + target.getType());
  }
}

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

  public static BWbShell current() { return CURRENT; }

  /** The station root. */
  public BOrd getActiveOrd() { return BOrd.make("station:|slot:/"); }

  /** Makes the view agent registered on target's type, loads target into it and returns it. */
  public BWbView open(BObject target) {
    for (Type t : Sys.getAgentsOn(target.getType())) {
      if (BWbView.class.isAssignableFrom(t.getTypeClass())) {
        BWbView view = (BWbView) t.getInstance();
        view.loadValue(target);
        if (view instanceof BWbComponentView) ((BWbComponentView) view).subscribeCurrent();
        return view;
      }
    }
    throw new IllegalArgumentException("no view registered on " + target.getType());
  }
}

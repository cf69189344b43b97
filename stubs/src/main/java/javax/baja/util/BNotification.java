// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.util.BNotificationHandler;

/** A message for the user; raise() hands it to every handler agent registered on its type. */
public class BNotification extends BComponent {
  /** Runs each handler on the calling thread; a failing handler is printed, not thrown. */
  public void raise(boolean toAll) {
    for (Type t : Sys.getAgentsOn(getType())) {
      if (!BNotificationHandler.class.isAssignableFrom(t.getTypeClass())) continue;
      try { ((BNotificationHandler) t.getInstance()).handle(BWbShell.current(), this, null); }
      catch (RuntimeException e) {
        System.out.println("[notification] " + t + " failed: " + e);
        e.printStackTrace(System.out);
      }
    }
  }
}

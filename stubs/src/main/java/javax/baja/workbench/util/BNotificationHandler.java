// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

/** An agent on a notification type: shows a raised notification in the shell. */
public abstract class BNotificationHandler extends BObject {
  public abstract void handle(BWbShell shell, BNotification notification, Context cx);
}

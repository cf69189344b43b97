// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Raised when an action handler fails with a checked exception. */
public class ActionInvokeException extends RuntimeException
{
  public ActionInvokeException(String msg) { super(msg); }
  public ActionInvokeException(Throwable cause) { super(cause); }
  public ActionInvokeException(String msg, Throwable cause) { super(msg, cause); }
}

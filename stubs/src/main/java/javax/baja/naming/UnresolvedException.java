// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.naming;

/** An ord that names nothing. */
public class UnresolvedException extends RuntimeException
{
  public UnresolvedException(String msg) { super(msg); }
  public UnresolvedException(String msg, Throwable cause) { super(msg, cause); }
}

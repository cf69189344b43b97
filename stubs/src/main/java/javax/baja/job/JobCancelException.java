// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.job;

/** Thrown by a job's work to stop because it was canceled. */
public class JobCancelException extends RuntimeException
{
  public JobCancelException() { super("job canceled"); }
}

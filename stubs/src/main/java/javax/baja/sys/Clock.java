// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Wall clock. */
public final class Clock
{
  public static BAbsTime time() { return BAbsTime.now(); }
  public static long millis() { return System.currentTimeMillis(); }
}

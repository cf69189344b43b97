// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm;

import javax.baja.sys.BSimple;

/** The instruction lines shown with an alarm: the module only uses DEFAULT (none). */
public final class BAlarmInstructions extends BSimple
{
  public static final BAlarmInstructions DEFAULT = new BAlarmInstructions();
  private BAlarmInstructions() {}
}

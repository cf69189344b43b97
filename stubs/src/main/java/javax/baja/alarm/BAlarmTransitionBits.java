// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm;

import javax.baja.sys.BSimple;

/** Which alarm transitions are enabled: the module only uses DEFAULT (all) and reads no bits. */
public final class BAlarmTransitionBits extends BSimple
{
  public static final BAlarmTransitionBits DEFAULT = new BAlarmTransitionBits();
  private BAlarmTransitionBits() {}
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.control.util.BNumericOverride;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.*;

/** A writable numeric point: emergency (in1), override (in8) and the fallback drive out. */
public class BNumericWritable extends BNumericPoint
{
  /**
   * Only priority levels 1 and 8 exist in this stub, whereas Niagara's writable points have
   * sixteen priority inputs, in1 through in16, which are resolved in order.
   */
  public static final Property in1 = lvl(), in8 = lvl();
  private static Property lvl() { return newProperty(Flags.READONLY, nul(new BStatusNumeric()), null); }
  public static final Property fallback = newProperty(0, new BStatusNumeric(), null);
  /** End of the override level (NULL: none or permanent). */
  public static final Property overrideExpiration = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  public BAbsTime getOverrideExpiration() { return (BAbsTime)get(overrideExpiration); }
  public boolean isWritablePoint() { return true; }

  public static final Action emergencyOverride = newAction(0, BDouble.DEFAULT, null);
  public static final Action emergencyAuto = newAction(0, null);
  public static final Action override = newAction(Flags.OPERATOR, new BNumericOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action set = newAction(Flags.OPERATOR, BDouble.DEFAULT, null);

  public void emergencyOverride(BDouble v) { invoke(emergencyOverride, v, null); }
  public void emergencyAuto() { invoke(emergencyAuto, null, null); }
  public void override(BNumericOverride v) { invoke(override, v, null); }
  public void auto() { invoke(auto, null, null); }
  public void set(BDouble v) { invoke(set, v, null); }

  public void doEmergencyOverride(BDouble v, Context cx) { writeLevel(EMERGENCY_LEVEL, new BStatusNumeric(v.getDouble()), cx); }
  public void doEmergencyAuto(Context cx) { writeLevel(EMERGENCY_LEVEL, null, cx); }
  public void doOverride(BNumericOverride o, Context cx) { writeOverride(new BStatusNumeric(o.getValue()), o, cx); }
  public void doAuto(Context cx) { writeLevel(OVERRIDE_LEVEL, null, cx); }
  public void doSet(BDouble v, Context cx) { writeFallback(new BStatusNumeric(v.getDouble()), cx); }
}

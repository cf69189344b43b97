// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.control.util.BStringOverride;
import javax.baja.status.BStatusString;
import javax.baja.sys.*;

/** A writable string point: emergency (in1), override (in8) and the fallback drive out. */
public class BStringWritable extends BStringPoint
{
  /**
   * Only priority levels 1 and 8 exist in this stub, whereas Niagara's writable points have
   * sixteen priority inputs, in1 through in16, which are resolved in order.
   */
  public static final Property in1 = lvl(), in8 = lvl();
  private static Property lvl() { return newProperty(Flags.READONLY, nul(new BStatusString()), null); }
  public static final Property fallback = newProperty(0, new BStatusString(), null);
  /** End of the override level (NULL: none or permanent). */
  public static final Property overrideExpiration = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  public boolean isWritablePoint() { return true; }

  public static final Action emergencyOverride = newAction(0, BString.DEFAULT, null);
  public static final Action emergencyAuto = newAction(0, null);
  public static final Action override = newAction(Flags.OPERATOR, new BStringOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action set = newAction(Flags.OPERATOR, BString.DEFAULT, null);

  public void emergencyOverride(BString v) { invoke(emergencyOverride, v, null); }
  public void emergencyAuto() { invoke(emergencyAuto, null, null); }
  public void override(BStringOverride v) { invoke(override, v, null); }
  public void auto() { invoke(auto, null, null); }
  public void set(BString v) { invoke(set, v, null); }

  public void doEmergencyOverride(BString v, Context cx) { writeLevel(EMERGENCY_LEVEL, new BStatusString(v.getString()), cx); }
  public void doEmergencyAuto(Context cx) { writeLevel(EMERGENCY_LEVEL, null, cx); }
  public void doOverride(BStringOverride o, Context cx) { writeOverride(new BStatusString(o.getValue()), o, cx); }
  public void doAuto(Context cx) { writeLevel(OVERRIDE_LEVEL, null, cx); }
  public void doSet(BString v, Context cx) { writeFallback(new BStatusString(v.getString()), cx); }
}

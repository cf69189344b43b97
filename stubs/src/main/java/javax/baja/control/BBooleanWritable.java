// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.control.util.BOverride;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.*;

/** A writable boolean point: emergency (in1), override (in8) and the fallback drive out. */
public class BBooleanWritable extends BBooleanPoint
{
  /**
   * Only levels 1 and 8 exist in this stub, unlike Niagara writables, which have sixteen priority
   * levels, in1 to in16, any of which can drive out.
   */
  public static final Property in1 = lvl(), in8 = lvl();
  private static Property lvl() { return newProperty(Flags.READONLY, nul(new BStatusBoolean()), null); }
  public static final Property fallback = newProperty(0, new BStatusBoolean(), null);
  /** End of the override level (NULL: none or permanent). */
  public static final Property overrideExpiration = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  public BStatusBoolean getFallback() { return (BStatusBoolean)get(fallback); }
  public BAbsTime getOverrideExpiration() { return (BAbsTime)get(overrideExpiration); }
  public boolean isWritablePoint() { return true; }

  public static final Action emergencyActive = newAction(0, null);
  public static final Action emergencyInactive = newAction(0, null);
  public static final Action emergencyAuto = newAction(0, null);
  public static final Action active = newAction(Flags.OPERATOR, new BOverride(), null);
  public static final Action inactive = newAction(Flags.OPERATOR, new BOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action set = newAction(Flags.OPERATOR, BBoolean.FALSE, null);
  /** No minimum on/off timers here: recomputes out only. */
  public static final Action cancelMinTimer = newAction(Flags.OPERATOR, null);

  public void emergencyActive() { invoke(emergencyActive, null, null); }
  public void emergencyInactive() { invoke(emergencyInactive, null, null); }
  public void emergencyAuto() { invoke(emergencyAuto, null, null); }
  public void active(BOverride v) { invoke(active, v, null); }
  public void inactive(BOverride v) { invoke(inactive, v, null); }
  public void auto() { invoke(auto, null, null); }
  public void set(BBoolean v) { invoke(set, v, null); }
  public void cancelMinTimer() { invoke(cancelMinTimer, null, null); }

  public void doEmergencyActive(Context cx) { writeLevel(EMERGENCY_LEVEL, new BStatusBoolean(true), cx); }
  public void doEmergencyInactive(Context cx) { writeLevel(EMERGENCY_LEVEL, new BStatusBoolean(false), cx); }
  public void doEmergencyAuto(Context cx) { writeLevel(EMERGENCY_LEVEL, null, cx); }
  public void doActive(BOverride o, Context cx) { writeOverride(new BStatusBoolean(true), o, cx); }
  public void doInactive(BOverride o, Context cx) { writeOverride(new BStatusBoolean(false), o, cx); }
  public void doAuto(Context cx) { writeLevel(OVERRIDE_LEVEL, null, cx); }
  public void doSet(BBoolean v, Context cx) { writeFallback(new BStatusBoolean(v.getBoolean()), cx); }
  public void doCancelMinTimer(Context cx) { execute(cx); }
}

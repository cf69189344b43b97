// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import javax.baja.control.util.BEnumOverride;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.*;

/** A writable enum point: emergency (in1), override (in8) and the fallback drive out. */
public class BEnumWritable extends BEnumPoint
{
  /**
   * Only levels 1 and 8 exist in this stub, unlike Niagara writables, which have sixteen priority
   * levels, in1 to in16, any of which can drive out.
   */
  public static final Property in1 = lvl(), in8 = lvl();
  private static Property lvl() { return newProperty(Flags.READONLY, nul(new BStatusEnum()), null); }
  public static final Property fallback = newProperty(0, new BStatusEnum(), null);
  /** End of the override level (NULL: none or permanent). */
  public static final Property overrideExpiration = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  public BStatusEnum getFallback() { return (BStatusEnum)get(fallback); }
  public BAbsTime getOverrideExpiration() { return (BAbsTime)get(overrideExpiration); }
  public boolean isWritablePoint() { return true; }

  public static final Action emergencyOverride = newAction(0, BDynamicEnum.DEFAULT, null);
  public static final Action emergencyAuto = newAction(0, null);
  public static final Action override = newAction(Flags.OPERATOR, new BEnumOverride(), null);
  public static final Action auto = newAction(Flags.OPERATOR, null);
  public static final Action set = newAction(Flags.OPERATOR, BDynamicEnum.DEFAULT, null);

  public void emergencyOverride(BDynamicEnum v) { invoke(emergencyOverride, v, null); }
  public void emergencyAuto() { invoke(emergencyAuto, null, null); }
  public void override(BEnumOverride v) { invoke(override, v, null); }
  public void auto() { invoke(auto, null, null); }
  public void set(BDynamicEnum v) { invoke(set, v, null); }

  public void doEmergencyOverride(BDynamicEnum v, Context cx) { writeLevel(EMERGENCY_LEVEL, new BStatusEnum(v), cx); }
  public void doEmergencyAuto(Context cx) { writeLevel(EMERGENCY_LEVEL, null, cx); }
  public void doOverride(BEnumOverride o, Context cx) { writeOverride(new BStatusEnum(o.getValue()), o, cx); }
  public void doAuto(Context cx) { writeLevel(OVERRIDE_LEVEL, null, cx); }
  public void doSet(BDynamicEnum v, Context cx) { writeFallback(new BStatusEnum(v), cx); }
}

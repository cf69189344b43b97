// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control;

import java.util.Timer;
import java.util.TimerTask;
import javax.baja.control.util.BOverride;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.*;

/**
 * A point: frozen "out" (a status value) and "facets" declared by each kind. Writables add the
 * priority levels in1 (emergency) and in8 (override) and "fallback": out is the first of in1, in8
 * whose status is not null, else the fallback.
 */
public abstract class BControlPoint extends BComponent
{
  public static final int EMERGENCY_LEVEL = 1;
  public static final int OVERRIDE_LEVEL = 8;

  public BStatusValue getOutStatusValue() { return (BStatusValue)get("out"); }
  public BFacets getFacets() { BValue f = get("facets"); return f instanceof BFacets ? (BFacets)f : BFacets.NULL; }
  public void setFacets(BFacets v) { set("facets", v); }
  public boolean isWritablePoint() { return false; }

////////////////////////////////////////////////////////////////
// Priority array (used by the writables)
////////////////////////////////////////////////////////////////

  /** v with a null status: the default of an empty level. */
  protected static BStatusValue nul(BStatusValue v) { v.set("status", BStatus.make(BStatus.NULL)); return v; }

  static boolean isNull(BValue v)
  {
    if (!(v instanceof BStatusValue)) return true;
    BValue s = ((BStatusValue)v).get("status");
    return s instanceof BStatus && ((BStatus)s).isNull();
  }

  /** Writes level n (1 or 8); null empties it. Recomputes out. */
  protected void writeLevel(int n, BStatusValue v, Context cx)
  {
    synchronized (this)
    {
      Property p = getProperty("in" + n);
      if (v == null) v = nul((BStatusValue)get(p).newCopy());
      if (n == OVERRIDE_LEVEL && isNull(v)) set("overrideExpiration", BAbsTime.NULL);
      set(p, v, cx);
    }
    execute(cx);
  }

  /** Writes the override level with the override's duration: 0 ms is permanent. */
  protected void writeOverride(BStatusValue v, BOverride o, Context cx)
  {
    long ms = o.getDuration().getMillis();
    long max = o.getMaxOverrideDuration().getMillis();
    if (max > 0 && ms > max) ms = max;
    synchronized (this)
    {
      set("overrideExpiration", ms > 0 ? BAbsTime.make(Clock.millis() + ms) : BAbsTime.NULL);
      writeLevel(OVERRIDE_LEVEL, v, cx);
    }
    if (ms > 0)
      TIMER.schedule(new TimerTask() { public void run() { execute(null); } }, ms + 1);
  }

  /** Writes the fallback value. Recomputes out. */
  protected void writeFallback(BStatusValue v, Context cx)
  {
    set(getProperty("fallback"), v, cx);
    execute(cx);
  }

  /** Computes out from the levels and the fallback. */
  protected void execute(Context cx)
  {
    if (getProperty("fallback") == null) return;
    synchronized (this)
    {
      BValue exp = get("overrideExpiration");
      if (exp instanceof BAbsTime && ((BAbsTime)exp).getMillis() > 0 && ((BAbsTime)exp).getMillis() <= Clock.millis())
      {
        set("overrideExpiration", BAbsTime.NULL);
        Property p = getProperty("in" + OVERRIDE_LEVEL);
        set(p, nul((BStatusValue)get(p).newCopy()), cx);
      }
      BStatusValue src = null;
      for (int n : new int[] { EMERGENCY_LEVEL, OVERRIDE_LEVEL })
      {
        BValue v = get("in" + n);
        if (src == null && !isNull(v)) src = (BStatusValue)v;
      }
      if (src == null) src = (BStatusValue)get("fallback");
      BStatusValue out = (BStatusValue)src.newCopy();
      BStatusValue cur = getOutStatusValue();
      if (cur != null && String.valueOf(cur).equals(String.valueOf(out))) return;
      set(getProperty("out"), out, cx);
    }
  }

  public void started() throws Exception { execute(null); }

  private static final Timer TIMER = new Timer("control-override-expiry", true);
}

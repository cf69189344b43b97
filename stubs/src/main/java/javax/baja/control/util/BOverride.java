// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.control.util;

import javax.baja.sys.*;

/** Argument of an override action: how long it lasts (0 ms: until auto) and the longest allowed. */
public class BOverride extends BStruct
{
  public static final Property duration = newProperty(0, BRelTime.DEFAULT, null);
  public static final Property maxOverrideDuration = newProperty(Flags.HIDDEN, BRelTime.DEFAULT, null);

  public BRelTime getDuration() { return (BRelTime)get(duration); }
  public void setDuration(BRelTime v) { set(duration, v, null); }
  public BRelTime getMaxOverrideDuration() { return (BRelTime)get(maxOverrideDuration); }
  public void setMaxOverrideDuration(BRelTime v) { set(maxOverrideDuration, v, null); }

  public BOverride() {}
  public BOverride(BRelTime duration) { setDuration(duration); }

  /** The value text (of a subclass), followed by the duration when one is set. */
  protected String withDuration(String value) { return getDuration().getMillis() <= 0 ? value : value + " for " + getDuration(); }
}

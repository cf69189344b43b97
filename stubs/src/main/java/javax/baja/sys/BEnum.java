// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An ordinal with a tag, from a range. */
public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();
  public String getDisplayTag(Context cx) { return getTag(); }
  /** For a dynamic enum over a frozen range: the frozen constant; otherwise this. */
  public BEnum getEnum() { return this; }
  public String toString() { return getTag(); }
  public String toString(Context cx) { return getDisplayTag(cx); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Slot flag bits. */
public final class Flags
{
  private Flags() {}
  public static final int READONLY = 1, TRANSIENT = 2, HIDDEN = 4, SUMMARY = 8, DEFAULT_ON_CLONE = 16, OPERATOR = 256;
  public static boolean isHidden(BComplex c, Slot s) { return (c.getFlags(s) & HIDDEN) != 0; }
  public static boolean isReadonly(BComplex c, Slot s) { return (c.getFlags(s) & READONLY) != 0; }
}

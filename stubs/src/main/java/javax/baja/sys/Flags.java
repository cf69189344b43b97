// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Slot flag bits. */
public final class Flags
{
  public static final int READONLY = 1, HIDDEN = 4, SUMMARY = 8, OPERATOR = 256;
}

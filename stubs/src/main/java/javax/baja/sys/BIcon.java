// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An icon reference; nothing here draws icons. */
public final class BIcon extends BSimple
{
  public static BIcon std(String name) { return new BIcon(); }
}

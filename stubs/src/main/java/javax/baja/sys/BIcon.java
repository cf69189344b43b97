// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An icon reference by image path. */
public final class BIcon extends BSimple
{
  public static final BIcon DEFAULT = new BIcon("");
  private final String path;
  private BIcon(String path) { this.path = path; }
  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }
  public static BIcon make(String path) { return new BIcon(path); }
  public String toString() { return path; }
  public BObject decodeFromString(String s) { return new BIcon(s); }
}

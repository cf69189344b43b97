// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** Space around a widget: top, right, bottom, left. */
public final class BInsets {
  public final double top, right, bottom, left;
  private BInsets(double t, double r, double b, double l) { top = t; right = r; bottom = b; left = l; }
  public static BInsets make(double all) { return new BInsets(all, all, all, all); }
  public static BInsets make(double t, double r, double b, double l) { return new BInsets(t, r, b, l); }
  public String toString() { return top + " " + right + " " + bottom + " " + left; }
}

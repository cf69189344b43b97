// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** A width and height. */
public final class BSize {
  public final double width, height;
  private BSize(double w, double h) { width = w; height = h; }
  public static BSize make(double w, double h) { return new BSize(w, h); }
  public String toString() { return width + "," + height; }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** A width and height. Nothing is laid out here, so it keeps no sizes. */
public final class BSize {
  public static BSize make(double w, double h) { return new BSize(); }
}

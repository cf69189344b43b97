// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** Space around a widget. Nothing is laid out here, so it keeps no sizes. */
public final class BInsets {
  public static BInsets make(double all) { return new BInsets(); }
}

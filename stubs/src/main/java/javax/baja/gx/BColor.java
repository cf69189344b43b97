// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** An RGB color. Nothing is painted here, so it keeps no channels. */
public final class BColor {
  public static BColor make(int r, int g, int b) { return new BColor(); }
  public BBrush toBrush() { return new BBrush(); }
}

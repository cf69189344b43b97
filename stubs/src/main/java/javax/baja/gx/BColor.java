// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** An RGB color. */
public final class BColor {
  private final int r, g, b;
  private BColor(int r, int g, int b) { this.r = r; this.g = g; this.b = b; }
  public static BColor make(int r, int g, int b) { return new BColor(r, g, b); }
  public int getRed() { return r; }
  public int getGreen() { return g; }
  public int getBlue() { return b; }
  public BBrush toBrush() { return BBrush.make(this); }
  public String toString() { return String.format("#%02x%02x%02x", r, g, b); }
  public boolean equals(Object o) { return o instanceof BColor && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }
}

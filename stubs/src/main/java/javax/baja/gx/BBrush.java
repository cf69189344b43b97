// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** A paint: here always a solid color. */
public final class BBrush {
  private final BColor color;
  private BBrush(BColor color) { this.color = color; }
  public static BBrush make(BColor color) { return new BBrush(color); }
  public BColor getColor() { return color; }
  public String toString() { return String.valueOf(color); }
}

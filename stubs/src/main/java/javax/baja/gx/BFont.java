// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** A font spec such as "bold 11pt Tahoma". */
public final class BFont {
  private final String spec;
  private BFont(String spec) { this.spec = spec; }
  public static BFont make(String spec) { return new BFont(spec); }
  public boolean isBold() { return spec.contains("bold"); }
  public String toString() { return spec; }
}

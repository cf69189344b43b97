// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** A font spec such as "bold 11pt Tahoma". Nothing is drawn here, so it keeps no spec. */
public final class BFont {
  public static BFont make(String spec) { return new BFont(); }
}

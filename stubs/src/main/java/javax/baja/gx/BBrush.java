// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.gx;

/** A paint. Nothing is painted here, so it keeps no color. */
public final class BBrush {}

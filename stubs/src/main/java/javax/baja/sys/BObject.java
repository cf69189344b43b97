// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Root of every host object. */
public abstract class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }
  public String toString(Context cx) { return toString(); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A numeric simple. */
public abstract class BNumber extends BSimple
{
  public abstract double getDouble();
  public int getInt() { return (int)getDouble(); }
}

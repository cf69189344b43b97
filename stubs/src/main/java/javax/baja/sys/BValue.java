// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An object that can be stored in a property. */
public abstract class BValue extends BObject
{
  public BValue newCopy() { return newCopy(false); }
  public BValue newCopy(boolean exact) { return this; }
}

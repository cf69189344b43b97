// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An object that can be stored in a property; simples are their own copy. */
public abstract class BValue extends BObject
{
  public BValue newCopy() { return this; }
}

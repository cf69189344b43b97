// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.naming;

import javax.baja.sys.BObject;

/** What an ord resolved to. */
public class OrdTarget
{
  private final BObject obj;
  OrdTarget(BObject obj) { this.obj = obj; }
  public BObject get() { return obj; }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

/** What an ord resolved to. */
public class OrdTarget
{
  private final BOrd ord;
  private final BObject obj;
  OrdTarget(BOrd ord, BObject obj) { this.ord = ord; this.obj = obj; }
  public BObject get() { return obj; }
  public BOrd getOrd() { return ord; }
  /** The target if it is a component, else the component holding it, else null. */
  public BComponent getComponent()
  {
    if (obj instanceof BComponent) return (BComponent)obj;
    return obj instanceof BComplex ? ((BComplex)obj).getParentComponent() : null;
  }
}

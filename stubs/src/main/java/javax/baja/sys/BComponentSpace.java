// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The space of components in this VM: handle lookup; sync() has nothing to fetch locally. */
public class BComponentSpace
{
  static final BComponentSpace SPACE = new BComponentSpace();
  static final Map<Integer, BComponent> HANDLES = new ConcurrentHashMap<>();

  public void sync() {}
  /** The component given this handle (hex text), or null. */
  public BComponent findByHandle(String h)
  {
    try { return HANDLES.get(Integer.parseInt(h.trim(), 16)); }
    catch (NumberFormatException e) { return null; }
  }
}

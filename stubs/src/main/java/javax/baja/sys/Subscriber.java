// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Receives the events of the components it subscribes to, on the thread that made the change. */
public abstract class Subscriber
{
  private final Set<BComponent> comps = ConcurrentHashMap.newKeySet();

  public void subscribe(BComponent c) { if (c != null && comps.add(c)) c.subs.add(this); }
  public void unsubscribeAll() { for (BComponent c : comps) { comps.remove(c); c.subs.remove(this); } }
  public abstract void event(BComponentEvent event);
}

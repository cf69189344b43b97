// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Receives the events of the components it subscribes to, on the thread that made the change. */
public abstract class Subscriber
{
  private final Set<BComponent> comps = ConcurrentHashMap.newKeySet();

  public void subscribe(BComponent c) { if (c != null && comps.add(c)) c.subs.add(this); }
  public void subscribe(BComponent[] cs) { for (BComponent c : cs) subscribe(c); }
  public void unsubscribe(BComponent c) { if (c != null) { comps.remove(c); c.subs.remove(this); } }
  public void unsubscribeAll() { for (BComponent c : comps) unsubscribe(c); }
  public BComponent[] getSubscribed() { return comps.toArray(new BComponent[0]); }
  public abstract void event(BComponentEvent event);
}

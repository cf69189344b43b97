// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Subscriber;

/** A view on a component: while it shows one, the component's events go to handleComponentEvent. */
public abstract class BWbComponentView extends BWbView {
  private final Subscriber subscriber = new Subscriber() {
    public void event(BComponentEvent e) { handleComponentEvent(e); }
  };

  public BComponent getCurrentComponent() {
    BObject v = getCurrentValue();
    return v instanceof BComponent ? (BComponent) v : null;
  }

  /** Subscribes to the loaded component (after doLoadValue has run). */
  public void subscribeCurrent() {
    subscriber.unsubscribeAll();
    if (getCurrentComponent() != null) subscriber.subscribe(getCurrentComponent());
  }

  /** Stops the component events (the view is closed). */
  public void close() { subscriber.unsubscribeAll(); }

  public void handleComponentEvent(BComponentEvent event) {}
}

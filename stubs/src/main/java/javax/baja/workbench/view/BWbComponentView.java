// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

/** A view on a component: while it shows one, the component's events go to handleComponentEvent. */
public abstract class BWbComponentView extends BWbView {
  private final Subscriber subscriber = new Subscriber() {
    public void event(BComponentEvent e) { handleComponentEvent(e); }
  };

  /** Subscribes to the loaded component (the shell calls it after loadValue). */
  public void subscribeCurrent() {
    if (getCurrentValue() instanceof BComponent) subscriber.subscribe((BComponent) getCurrentValue());
  }

  public void handleComponentEvent(BComponentEvent event) {}
}

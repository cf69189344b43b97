// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.sys.Topic;

/** Base of the clickable widgets. */
public abstract class BAbstractButton extends BWidget {
  public static final Topic actionPerformed = newTopic(0, null);

  private final String text;

  protected BAbstractButton(String text) { this.text = text; }

  public String getText() { return text; }
}

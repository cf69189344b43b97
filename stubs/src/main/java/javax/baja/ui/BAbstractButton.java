// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.sys.Topic;

/** Base of the clickable widgets: fires actionPerformed when the user activates it. */
public abstract class BAbstractButton extends BWidget {
  public static final Topic actionPerformed = newTopic(0, null);

  private String text;

  protected BAbstractButton(String text) { this.text = text == null ? "" : text; }

  public String getText() { return text; }
  public void setText(String t) { text = t == null ? "" : t; }

  /** User simulation: false (nothing happens) when the widget is hidden or disabled. */
  protected boolean canUse() { return isVisible() && isEnabled(); }
}

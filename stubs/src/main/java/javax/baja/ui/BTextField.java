// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.sys.Topic;

/**
 * A one-line text entry. setText is programmatic and fires nothing; typeText is the user typing:
 * it sets the text and fires textModified.
 */
public class BTextField extends BWidget {
  public static final Topic textModified = newTopic(0, null);

  private String text;
  private final boolean editable;

  public BTextField(String text, int visibleColumns, boolean editable) {
    this.text = text;
    this.editable = editable;
  }

  public String getText() { return text; }
  public void setText(String t) { text = t == null ? "" : t; }

  /** User simulation: types t over the text; false (and no change) if the field can't be edited. */
  public boolean typeText(String t) {
    if (!editable || !isVisible()) return false;
    setText(t);
    fire(textModified, null, null);
    return true;
  }
}

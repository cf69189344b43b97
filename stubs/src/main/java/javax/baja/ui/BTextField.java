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
  private int visibleColumns;
  private boolean editable;

  public BTextField() { this("", 20, true); }
  public BTextField(String text) { this(text, 20, true); }
  public BTextField(String text, int visibleColumns, boolean editable) {
    this.text = text == null ? "" : text;
    this.visibleColumns = visibleColumns;
    this.editable = editable;
  }

  public String getText() { return text; }
  public void setText(String t) { text = t == null ? "" : t; }
  public int getVisibleColumns() { return visibleColumns; }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean e) { editable = e; }

  /** User simulation: types t over the text; false (and no change) if the field can't be edited. */
  public boolean typeText(String t) {
    if (!editable || !isEnabled() || !isVisible()) return false;
    setText(t);
    fire(textModified, null, null);
    return true;
  }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.text;

import javax.baja.ui.BWidget;

/** A multi-line text area. */
public class BTextEditor extends BWidget {
  private String text;
  private boolean editable;

  public BTextEditor() { this("", true); }
  public BTextEditor(String text, boolean editable) { this.text = text == null ? "" : text; this.editable = editable; }

  public String getText() { return text; }
  public void setText(String t) { text = t == null ? "" : t; }
  public boolean isEditable() { return editable; }
}

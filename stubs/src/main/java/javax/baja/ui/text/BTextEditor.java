// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.text;

import javax.baja.ui.BWidget;

/** A multi-line text area. */
public class BTextEditor extends BWidget {
  private final String text;

  public BTextEditor(String text, boolean editable) { this.text = text; }

  public String getText() { return text; }
}

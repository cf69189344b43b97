// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.ui.text.BTextEditor;

/**
 * A dialog. Headless: open/message print "[dialog] " + title and then the text of every label,
 * text editor and text field in the content tree (one per line), and return at once as if OK was
 * pressed.
 */
public class BDialog extends BWidget {
  BDialog(BWidget content) { if (content != null) add("content", content); }

  public static void message(BWidget owner, String title, BWidget content) { open(owner, title, content, 0); }

  /** Shows (prints) the dialog; it closes at once, whatever the buttons. */
  public static void open(BWidget owner, String title, BWidget content, int buttons) {
    new BDialog(content);
    StringBuilder sb = new StringBuilder("[dialog] ").append(title).append('\n');
    appendText(content, sb);
    System.out.print(sb);
    System.out.flush();
  }

  /** Headless dialogs are closed as soon as they are shown. */
  public void close() {}

  /** The text of every label, text editor and text field under w, one per line. */
  private static void appendText(BWidget w, StringBuilder sb) {
    if (w == null || !w.isVisible()) return;
    String t = null;
    if (w instanceof BLabel) t = ((BLabel) w).getText();
    else if (w instanceof BTextEditor) t = ((BTextEditor) w).getText();
    else if (w instanceof BTextField) t = ((BTextField) w).getText();
    if (t != null && !t.isEmpty()) sb.append(t).append(t.endsWith("\n") ? "" : "\n");
    for (BWidget c : w.getChildWidgets()) appendText(c, sb);
  }
}

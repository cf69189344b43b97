// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.ui.text.BTextEditor;

/**
 * A dialog. Headless: open/message print "[dialog] " + title and then the text of every label,
 * text editor and text field in the content tree (one per line), and return at once as if OK was
 * pressed. The last opened dialog stays reachable through lastOpened() (e.g. to press its buttons).
 */
public class BDialog extends BWidget {
  public static final int OK = 0x01, CANCEL = 0x02, YES = 0x04, NO = 0x08;
  public static final int OK_CANCEL = OK | CANCEL, YES_NO = YES | NO;

  private static volatile BDialog last;

  private final BWidget owner;
  private final String title;
  private BWidget content;
  private boolean open;

  public BDialog(BWidget owner, String title, BWidget content) {
    this.owner = owner;
    this.title = title == null ? "" : title;
    this.content = content;
    if (content != null && content.getParent() == null) add("content", content);
  }

  public static int message(BWidget owner, String title, BWidget content) { return open(owner, title, content, OK); }
  public static int message(BWidget owner, String title, String text) { return message(owner, title, new BLabel(text)); }

  /** Shows the dialog (prints it) and returns the button that closes it: OK when offered, else YES, else 0. */
  public static int open(BWidget owner, String title, BWidget content, int buttons) {
    BDialog d = new BDialog(owner, title, content);
    d.show();
    return (buttons & OK) != 0 ? OK : (buttons & YES) != 0 ? YES : buttons == 0 ? OK : 0;
  }

  public static BDialog lastOpened() { return last; }

  public BWidget getOwner() { return owner; }
  public String getTitle() { return title; }
  public BWidget getContent() { return content; }
  public boolean isOpen() { return open; }

  /** Prints the dialog and marks it open. */
  public void show() {
    open = true;
    last = this;
    StringBuilder sb = new StringBuilder("[dialog] ").append(title).append('\n');
    appendText(content, sb);
    System.out.print(sb);
    System.out.flush();
  }

  public void close() { open = false; }

  /** The text of every label, text editor and text field under w, one per line. */
  public static String textOf(BWidget w) { StringBuilder sb = new StringBuilder(); appendText(w, sb); return sb.toString(); }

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

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.gx.BInsets;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A line (or lines) of read-only text; its layout setters do nothing (nothing is laid out). */
public class BLabel extends BWidget {
  private final String text;

  public BLabel() { this(""); }
  public BLabel(String text) { this.text = text == null ? "" : text; }
  public BLabel(String text, BHalign halign) { this(text); }

  public String getText() { return text; }
  public void setValign(BValign v) {}
  public void setPadding(BInsets p) {}
}

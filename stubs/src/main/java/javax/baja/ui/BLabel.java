// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BInsets;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A line (or lines) of read-only text. */
public class BLabel extends BWidget {
  private String text;
  private BHalign halign = BHalign.center;
  private BValign valign = BValign.center;
  private BInsets padding = BInsets.make(0);
  private BFont font;

  public BLabel() { this(""); }
  public BLabel(String text) { this.text = text == null ? "" : text; }
  public BLabel(String text, BHalign halign) { this(text); this.halign = halign; }

  public String getText() { return text; }
  public void setText(String t) { text = t == null ? "" : t; }
  public BHalign getHalign() { return halign; }
  public void setHalign(BHalign h) { halign = h; }
  public BValign getValign() { return valign; }
  public void setValign(BValign v) { valign = v; }
  public BInsets getPadding() { return padding; }
  public void setPadding(BInsets p) { padding = p; }
  public BFont getFont() { return font; }
  public void setFont(BFont f) { font = f; }
}

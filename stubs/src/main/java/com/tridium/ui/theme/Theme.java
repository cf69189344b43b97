// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.ui.theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;

/** The look of the widgets. */
public final class Theme {
  public static WidgetTheme widget() { return new WidgetTheme(); }

  public static final class WidgetTheme {
    public BBrush getSelectionForeground() { return BColor.make(255, 255, 255).toBrush(); }
    public BBrush getSelectionBackground() { return BColor.make(49, 106, 197).toBrush(); }
  }
}

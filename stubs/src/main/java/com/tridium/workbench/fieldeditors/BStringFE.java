// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BString;

/** Edits a BString. */
public class BStringFE extends BValueFE {
  public void typeText(String s) { userEdit(BString.make(s)); }
}

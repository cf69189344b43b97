// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.category.BCategoryMask;

/** Edits a BCategoryMask. */
public class BCategoryMaskFE extends BValueFE {
  /** User simulation: enters a mask such as "13". */
  public void typeText(String mask) { userEdit(BCategoryMask.make(mask)); }
}

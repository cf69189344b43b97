// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.util.BTypeSpec;

/** Edits a BTypeSpec. */
public class BTypeSpecFE extends BValueFE {
  /** User simulation: enters a type spec such as "control:NumericPoint". */
  public void typeText(String spec) { userEdit(BTypeSpec.make(spec)); }
}

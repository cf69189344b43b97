// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Topic;

/** Edits a BOrd; every user edit also fires textModified. */
public class BOrdFE extends BValueFE {
  public static final Topic textModified = newTopic(0, null);

  public void userEdit(BObject v) {
    super.userEdit(v);
    fire(textModified, null, null);
  }

  /** User simulation: types an ord. */
  public void typeText(String text) { userEdit(BOrd.make(text)); }
}

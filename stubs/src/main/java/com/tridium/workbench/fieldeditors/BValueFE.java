// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Base of the host's simple-value editors: holds the value being edited and saves it back
 * unchanged unless the user edits it (userEdit).
 */
public abstract class BValueFE extends BWbFieldEditor {
  private BObject value;

  protected void doLoadValue(BObject v, Context cx) throws Exception { value = check(v, cx); }

  protected BObject doSaveValue(BObject v, Context cx) throws Exception { return check(value, cx); }

  /** The value this editor holds. */
  public BObject getValue() { return value; }

  /** Checks (and may adjust) a value against the editor's facets; by default accepts it as is. */
  protected BObject check(BObject v, Context cx) { return v; }
}

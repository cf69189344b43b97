// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;

/** Edits a BEnum (dynamic or frozen): a choice among its range's tags. */
public class BEnumFE extends BValueFE {
  /** User simulation: picks the item with this ordinal from the held value's range. */
  public void userSelect(int ordinal) {
    BEnumRange range = ((BEnum) getValue()).getRange();
    userEdit(BDynamicEnum.make(ordinal, range));
  }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

/** Edits a BAbsTime. A BAbsTime "max" (or "min") facet in the editor context bounds the time: a value past it is brought back to it on load and on save. */
public class BAbsTimeFE extends BValueFE {
  protected BObject check(BObject v, Context cx) {
    if (!(cx instanceof BFacets) || !(v instanceof BAbsTime)) return v;
    BAbsTime t = (BAbsTime) v;
    BObject max = ((BFacets) cx).get("max"), min = ((BFacets) cx).get("min");
    if (max instanceof BAbsTime && t.isAfter((BAbsTime) max)) t = (BAbsTime) max;
    if (min instanceof BAbsTime && t.isBefore((BAbsTime) min)) t = (BAbsTime) min;
    return t;
  }
}

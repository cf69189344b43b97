// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

/** Edits a BAbsTime. A BAbsTime "max" facet in the editor context bounds the time: a later value is brought back to it on load and on save. */
public class BAbsTimeFE extends BValueFE {
  protected BObject check(BObject v, Context cx) {
    BObject max = cx instanceof BFacets ? ((BFacets) cx).get("max") : null;
    return max instanceof BAbsTime && ((BAbsTime) v).isAfter((BAbsTime) max) ? max : v;
  }
}

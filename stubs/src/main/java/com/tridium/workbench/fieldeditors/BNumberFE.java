// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package com.tridium.workbench.fieldeditors;

/** Edits a BNumber (double, integer, float, long). */
public class BNumberFE extends BValueFE {}

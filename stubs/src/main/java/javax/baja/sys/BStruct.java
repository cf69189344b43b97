// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A complex value with only frozen properties, held in a parent slot. */
public class BStruct extends BComplex {}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.sys.BStruct;

/** Base of the fault algorithms (settings only). */
public class BFaultAlgorithm extends BStruct {}

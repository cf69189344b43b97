// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.sys.*;

/** Base of the fault algorithms (settings only). */
public class BFaultAlgorithm extends BAlarmAlgorithm
{
  public static final Type TYPE = Sys.loadType(BFaultAlgorithm.class);
  public Type getType() { return TYPE; }
}

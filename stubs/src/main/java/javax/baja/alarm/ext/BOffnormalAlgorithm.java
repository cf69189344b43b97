// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.sys.*;

/** Base of the offnormal algorithms (settings only). */
public class BOffnormalAlgorithm extends BAlarmAlgorithm
{
  public static final Type TYPE = Sys.loadType(BOffnormalAlgorithm.class);
  public Type getType() { return TYPE; }
}

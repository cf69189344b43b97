// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.sys.*;

/** Base of the alarm algorithms an alarm source extension holds. */
public abstract class BAlarmAlgorithm extends BStruct
{
  public static final Type TYPE = Sys.loadType(BAlarmAlgorithm.class);
  public Type getType() { return TYPE; }
}

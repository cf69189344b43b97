// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/** Root of the station tree. start() runs started() on every component, then stationStarted(). */
public class BStation extends BComponent
{
  public static final Property sysInfo = newProperty(0, BFacets.NULL, null);

  volatile boolean stationStartedDone;

  public void start()
  {
    Sys.station = this;
    stationStartedDone = false;
    startTree(this);
    stationStartedDone = true;
    List<BComponent> all = new ArrayList<>();
    collect(this, all);
    for (BComponent c : all) c.callStationStarted();
  }
  public void stop()
  {
    stopTree(this);
    stationStartedDone = false;
    if (Sys.station == this) Sys.station = null;
  }
}

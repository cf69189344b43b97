// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/** Root of the station tree. start() runs started() on every component, then stationStarted(). */
public class BStation extends BComponent
{
  public static final Property sysInfo = newProperty(0, BFacets.NULL, null);
  public BFacets getSysInfo() { return (BFacets)get(sysInfo); }
  public void setSysInfo(BFacets v) { set(sysInfo, v, null); }
  public static final Type TYPE = Sys.loadType(BStation.class);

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
  public String getStationName() { return "station"; }
}

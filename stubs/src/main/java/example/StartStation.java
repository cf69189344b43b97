// Stand-in for the station host's start: builds a station with this module's components, starts it
// and prints the tree. The real host loads the module and starts its own station instead.
package example;

import com.valdalia.vykonPro.util.BVykonProService;
import com.valdalia.vykonProUtil.BBatchCategoryAssignmentTool;
import com.valdalia.vykonProUtil.BBatchConfigFlagsTool;
import com.valdalia.vykonProUtil.alarm.*;
import com.valdalia.vykonProUtil.points.*;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringWritable;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;

public class StartStation
{
  public static void main(String[] args) throws Exception
  {
    BStation station = build();
    station.start();
    print(station, "");
  }

  /** The station the example starts: service, points and one of each of the module's components. */
  public static BStation build()
  {
    BStation station = new BStation();
    BComponent services = new BComponent();
    station.add("Services", services);
    services.add("VykonProService", new BVykonProService());

    BComponent drivers = new BComponent();
    station.add("Drivers", drivers);
    drivers.add("Fan", new BBooleanWritable());
    drivers.add("Mode", new BEnumWritable());
    drivers.add("Setpoint", new BNumericWritable());
    drivers.add("Message", new BStringWritable());

    BComponent tools = new BComponent();
    station.add("Tools", tools);
    tools.add("BatchCategoryAssignmentTool", new BBatchCategoryAssignmentTool());
    tools.add("BatchConfigFlagsTool", new BBatchConfigFlagsTool());
    tools.add("BatchAddBooleanChangeOfStateAlarmExt", new BBatchAddBooleanChangeOfStateAlarmExt());
    tools.add("BatchAddBooleanCommandFailureAlarmExt", new BBatchAddBooleanCommandFailureAlarmExt());
    tools.add("BatchAddEnumChangeOfStateAlarmExt", new BBatchAddEnumChangeOfStateAlarmExt());
    tools.add("BatchAddEnumCommandFailureAlarmExt", new BBatchAddEnumCommandFailureAlarmExt());
    tools.add("BatchAddOutOfRangeAlarmExt", new BBatchAddOutOfRangeAlarmExt());
    tools.add("GlobalEnumWritableCommand", new BGlobalEnumWritableCommand());
    tools.add("GlobalNumericWritableCommand", new BGlobalNumericWritableCommand());
    tools.add("GlobalStringWritableCommand", new BGlobalStringWritableCommand());

    BAbsBooleanWritableCommand fan = new BAbsBooleanWritableCommand();
    fan.setPointOrd(BOrd.make("station:|slot:/Drivers/Fan"));
    tools.add("AbsBooleanWritableCommand", fan);
    BAbsEnumWritableCommand mode = new BAbsEnumWritableCommand();
    mode.setPointOrd(BOrd.make("station:|slot:/Drivers/Mode"));
    tools.add("AbsEnumWritableCommand", mode);
    BAbsNumericWritableCommand setpoint = new BAbsNumericWritableCommand();
    setpoint.setPointOrd(BOrd.make("station:|slot:/Drivers/Setpoint"));
    tools.add("AbsNumericWritableCommand", setpoint);
    return station;
  }

  static void print(BComponent c, String indent)
  {
    System.out.println(indent + (c.getName() == null ? "station" : c.getName()) + " (" + c.getType() + ")"
      + (c.isRunning() ? "" : " not running"));
    BComponent[] kids = c.getChildComponents();
    for (int i = 0; i < kids.length; i++) print(kids[i], indent + "  ");
  }
}

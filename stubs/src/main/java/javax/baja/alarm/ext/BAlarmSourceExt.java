// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.alarm.BAlarmInstructions;
import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.util.BFormat;
import javax.baja.sys.*;

/** Point extension holding the alarm settings and its fault and offnormal algorithms (no alarm routing here). */
public class BAlarmSourceExt extends BComponent
{
  public static final Property alarmInhibit = newProperty(0, new BStatusBoolean(false), null);
  public static final Property inhibitTime = newProperty(0, BRelTime.DEFAULT, null);
  public static final Property timeDelay = newProperty(0, BRelTime.DEFAULT, null);
  public static final Property alarmEnable = newProperty(0, BAlarmTransitionBits.DEFAULT, null);
  public static final Property sourceName = newProperty(0, BFormat.make("%parent.displayName%"), null);
  public static final Property toFaultText = newProperty(0, BFormat.make(""), null);
  public static final Property toOffnormalText = newProperty(0, BFormat.make(""), null);
  public static final Property toNormalText = newProperty(0, BFormat.make(""), null);
  public static final Property hyperlinkOrd = newProperty(0, BOrd.NULL, null);
  public static final Property soundFile = newProperty(0, BOrd.NULL, null);
  public static final Property alarmIcon = newProperty(0, BOrd.NULL, null);
  public static final Property alarmInstructions = newProperty(0, BAlarmInstructions.DEFAULT, null);
  public static final Property alarmClass = newProperty(0, "", null);
  public static final Property metaData = newProperty(0, BFacets.NULL, null);
  /**
   * Setting either algorithm here only stores it, with no alarm state kept or changed, unlike the
   * Niagara extension, which checks the point's value against these algorithms.
   */
  public static final Property faultAlgorithm = newProperty(0, new BFaultAlgorithm(), null);
  public static final Property offnormalAlgorithm = newProperty(0, new BOffnormalAlgorithm(), null);

  public void setAlarmInhibit(BStatusBoolean v) { set(alarmInhibit, v, null); }
  public void setInhibitTime(BRelTime v) { set(inhibitTime, v, null); }
  public BRelTime getTimeDelay() { return (BRelTime)get(timeDelay); }
  public void setTimeDelay(BRelTime v) { set(timeDelay, v, null); }
  public void setAlarmEnable(BAlarmTransitionBits v) { set(alarmEnable, v, null); }
  public void setSourceName(BFormat v) { set(sourceName, v, null); }
  public void setToFaultText(BFormat v) { set(toFaultText, v, null); }
  public void setToOffnormalText(BFormat v) { set(toOffnormalText, v, null); }
  public void setToNormalText(BFormat v) { set(toNormalText, v, null); }
  public BOrd getHyperlinkOrd() { return (BOrd)get(hyperlinkOrd); }
  public void setHyperlinkOrd(BOrd v) { set(hyperlinkOrd, v, null); }
  public void setSoundFile(BOrd v) { set(soundFile, v, null); }
  public void setAlarmIcon(BOrd v) { set(alarmIcon, v, null); }
  public void setAlarmInstructions(BAlarmInstructions v) { set(alarmInstructions, v, null); }
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }
  public void setMetaData(BFacets v) { set(metaData, v, null); }
  public BFaultAlgorithm getFaultAlgorithm() { return (BFaultAlgorithm)get(faultAlgorithm); }
  public void setFaultAlgorithm(BFaultAlgorithm v) { set(faultAlgorithm, v, null); }
  public BOffnormalAlgorithm getOffnormalAlgorithm() { return (BOffnormalAlgorithm)get(offnormalAlgorithm); }
  public void setOffnormalAlgorithm(BOffnormalAlgorithm v) { set(offnormalAlgorithm, v, null); }
}

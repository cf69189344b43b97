package com.valdalia.vykonProUtil.alarm;

import javax.baja.alarm.BAlarmInstructions;
import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * This type serves as container for a set of user-defined settings
 * that represent default alarm attributes. 
 */
public class BAlarmSourceExtConfig 
  extends BComponent
{   
  /**
   * Whether to inhibit notification of alarms.
   */
  public BStatusBoolean getAlarmInhibit()
  {
    return (BStatusBoolean)get(alarmInhibit); 
  }
  
  /**
   * The null context means the change goes through the normal component set path.
   */
  public void setAlarmInhibit(BStatusBoolean inhibit)
  {
    set(alarmInhibit, inhibit, null);
  }
  
  /**
   * Duration for which notifications are inhibited.
   */
  public BRelTime getInhibitTime()
  {
    return (BRelTime)get(inhibitTime); 
  }
  
  public void setInhibitTime(BRelTime time)
  {
    set(inhibitTime, time, null);
  }
  
  /**
   * Delay time before notification of a source state change.
   * This value defaults to 00h:00m:00s:000ms for immediate notification.
   */
  public BRelTime getTimeDelay()
  {
    return (BRelTime)get(timeDelay); 
  }
  
  public void setTimeDelay(BRelTime time)
  {
    set(timeDelay, time, null);
  }
  
  /**
   * Transitions for which an alarm is generated.
   */
  public BAlarmTransitionBits getAlarmEnable()
  {
    return (BAlarmTransitionBits)get(alarmEnable); 
  }
  
  public void setAlarmEnable(BAlarmTransitionBits bits)
  {
    set(alarmEnable, bits, null);
  }
  
  /**
   * Name assigned to an alarm source.
   * This value defaults to "%parent.proxyExt.device.displayName%_%parent.displayName%".
   * <br>
   * <br><code>%parent%</code> resolves to the containing Component.
   */
  public BFormat getSourceName()
  {
    return (BFormat)get(sourceName); 
  }
  
  public void setSourceName(BFormat name)
  {
    set(sourceName, name, null);
  }
  
  /**
   * Information associated with transition to the fault state. 
   * Information entered in this property defaults to all alarms
   * generated when the point's state changes to Fault.
   */
  public BFormat getToFaultText()
  {
    return (BFormat)get(toFaultText); 
  }
  
  public void setToFaultText(BFormat fault)
  {
    set(toFaultText, fault, null);
  }
  
  /**
   * Information associated with transition to the 
   * offnormal state.
   * This value defaults to all alarms
   * generated when the point's state changes to Offnormal. Information 
   * entered in this property is for general notification.
   */
public BFormat getToOffnormalText()
  {
    return (BFormat)get(toOffnormalText); 
  }
  
  public void setToOffnormalText(BFormat offnormal)
  {
    set(toOffnormalText, offnormal, null);
  }
  
  /**
   * Information associated with transition to the 
   * normal state.
   * This value defaults to all alarms
   * generated when the point's state changes to Normal. Information 
   * entered in this property is for general notification.
   */
public BFormat getToNormalText()
  {
    return (BFormat)get(toNormalText); 
  }
  
  public void setToNormalText(BFormat normal)
  {
    set(toNormalText, normal, null);
  }
  
  /**
   * Hypertext link for additional information or graphic.
   * The target specifies a web page, schedule, graphic display,
   * file, or web site.
   */
  public BOrd getHyperlinkOrd()
  {
    return (BOrd)get(hyperlinkOrd); 
  }
  
  public void setHyperlinkOrd(BOrd ord)
  {
    set(hyperlinkOrd, ord, null);
  }
  
  /**
   * Audio file played when the alarm is triggered.
   */
  public BOrd getSoundFile()
  {
    return (BOrd)get(soundFile); 
  }
  
  public void setSoundFile(BOrd ord)
  {
    set(soundFile, ord, null);
  }
  
  /**
   * Image file used as the icon for the record.
   */
  public BOrd getAlarmIcon()
  {
    return (BOrd)get(alarmIcon); 
  }
  
  public void setAlarmIcon(BOrd ord)
  {
    set(alarmIcon, ord, null);
  }
  
  /**
   * Required steps to address the alarm. 
   */
  public BAlarmInstructions getAlarmInstructions()
  {
    return (BAlarmInstructions)get(alarmInstructions); 
  }
  
  public void setAlarmInstructions(BAlarmInstructions instructs)
  {
    set(alarmInstructions, instructs, null);
  }
  
  //////////////////////////////////////////////////////////////////
  // Intrinsic Alarm Configuration
  //////////////////////////////////////////////////////////////////
  /**
   * These specify the default configuration properties 
   * for the BFaultAlgorithm type.
   */
  public BFaultAlgorithmConfig getFaultAlgorithm()
  {
    return (BFaultAlgorithmConfig)get(faultAlgorithm); 
  }
  
  public void setFaultAlgorithm(BFaultAlgorithmConfig faultConfig)
  {
    set(faultAlgorithm, faultConfig, null);
  }

  /**
   * These specify the default configuration properties 
   * for the BOffnormalAlgorithm type.
   */
  public BOffnormalAlgorithmConfig getOffnormalAlgorithm()
  {
    return (BOffnormalAlgorithmConfig)get(offnormalAlgorithm); 
  }
  
  public void setOffnormalAlgorithm(BOffnormalAlgorithmConfig offnormalConfig)
  {
    set(offnormalAlgorithm, offnormalConfig, null);
  }
  
//////////////////////////////////////////////////////////////////
// Extended Alarm Configuration
//////////////////////////////////////////////////////////////////
  /**
   * Name assigned to the alarmClass.
   */
  public String getAlarmClass()
  {
    // Stored as a BString slot and read back as a Java String.
    return getString(alarmClass); 
  }
  
  public void setAlarmClass(String ac)
  {
    setString(alarmClass, ac, null);
  }

  /**
   * Facets holding additional alarm metadata.
   */
  public BFacets getMetaData()
  {
    return (BFacets)get(metaData); 
  }
  
  public void setMetaData(BFacets facets)
  {
    set(metaData, facets, null);
  }
  
  public Type getType() { return TYPE; }
  
  ////////////////////////////////////////////////////////////////
  // Icon
  ////////////////////////////////////////////////////////////////  
  public BIcon getIcon() { return icon; }
  /**
   * Resolved once when the class loads, so every instance shares the same icon.
   */
  private static final BIcon icon = BIcon.std("alarm/alarmClassExtension.png");
  
  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////
  public static final Property alarmInhibit   = newProperty(0, new BStatusBoolean(false), null);
  public static final Property inhibitTime    = newProperty(0, BRelTime.DEFAULT, null);
  public static final Property timeDelay      = newProperty(0, BRelTime.DEFAULT, null);
  /**
   * These facets set showNormal and showAlert to false for the editor of the transition bits.
   */
  public static final Property alarmEnable    = newProperty(0, BAlarmTransitionBits.DEFAULT, 
  BFacets.make(new String[] {"showNormal", "showAlert"}, new BBoolean[] {BBoolean.FALSE, BBoolean.FALSE}));
  /**
   * Example: a device whose displayName is "AHU1" and a point whose displayName is "Fan" give the
   * source name "AHU1_Fan". Both paths start at the component that holds the alarm extension.
   */
  public static final Property sourceName     = newProperty(0, 
  BFormat.make("%parent.proxyExt.device.displayName%_%parent.displayName%"), null);
  public static final Property toFaultText    = newProperty(0, BFormat.make(""), null);
  public static final Property toOffnormalText = newProperty(0, BFormat.make(""), null);
  /**
   * Built on %alarmData.sourceName%, so this text follows whatever sourceName resolves to.
   */
  public static final Property toNormalText   = newProperty(0, 
  BFormat.make("%alarmData.sourceName% has returned to normal"), null);
  /**
   * With ordRelativize false, the chosen ord is stored as picked. With chooseView true, the
   * chooser can also pick a view of the target.
   */
  public static final Property hyperlinkOrd   = newProperty(0, BOrd.NULL, 
  BFacets.make("ordRelativize", BBoolean.FALSE, "chooseView", BBoolean.TRUE) );
  
  /**
   * The targetType facet limits the ord chooser to audio files.
   */
  public static final Property soundFile      = newProperty(0, BOrd.NULL, 
  BFacets.make("targetType", BString.make("file:AudioFile")) );
  /**
   * The targetType facet limits the ord chooser to image files.
   */
  public static final Property alarmIcon      = newProperty(0, BOrd.NULL, 
  BFacets.make("targetType", BString.make("file:ImageFile")) );
  /**
   * Names the field editor used to edit the instructions.
   */
  public static final Property alarmInstructions = newProperty(0, BAlarmInstructions.DEFAULT, 
  BFacets.make("fieldEditor", BString.make("alarm:InstructionsFE")) );
  /**
   * Each config gets its own algorithm config instance as the default.
   */
  public static final Property faultAlgorithm = newProperty(0, new BFaultAlgorithmConfig(), null);
  /**
   * The batch add types replace this default with their own subtype. Their makeDefaultAlarm casts
   * this property to that subtype, so a config holding any other type fails there with a
   * ClassCastException.
   */
  public static final Property offnormalAlgorithm = newProperty(0, new BOffnormalAlgorithmConfig(), null);
  /**
   * Kept as a plain string and passed unchanged to each new extension's setAlarmClass. The
   * fieldEditor facet names the editor used to pick the class.
   */
  public static final Property alarmClass     = newProperty(0, "defaultAlarmClass", 
                BFacets.make("fieldEditor", BString.make("alarm:AlarmClassFE")) );
  public static final Property metaData       = newProperty(0, BFacets.DEFAULT, null);
  /**
   * Declared after every property, so all of them are initialized by the time the type is loaded.
   */
  public static final Type TYPE = Sys.loadType(BAlarmSourceExtConfig.class);
}

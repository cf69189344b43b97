package com.valdalia.vykonProUtil.alarm;

import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * This type is used to batch add BooleanChangeOfStateAlarmExt to control points.<br>
 * Where ever possible the user is specifying an overriding default based on an
 * existing alarm extension, except for configHyperlinkOrdUsingFormat and hyperlinkOrdFormat.
 * These provide the ability to set the hyperlinkOrd for 
 * intrinsic alarm extensions using values provided by the point's property values such as slotPath.
 */
public class BBatchAddBooleanChangeOfStateAlarmExt
  extends BBatchAddAlarmExt
{
  public boolean getConfigHyperlinkOrdUsingFormat()
  {
    return getBoolean(configHyperlinkOrdUsingFormat);
  }
  
  public void setConfigHyperlinkOrdUsingFormat(boolean cfouf)
  {
    setBoolean(configHyperlinkOrdUsingFormat, cfouf, null);
  }
      
  public BFormat getHyperlinkOrdFormat()
  {
    return (BFormat)get(hyperlinkOrdFormat); 
  }
  
  public void setHyperlinkOrdFormat(BFormat format)
  {
    set(hyperlinkOrdFormat, format, null);
  }
  
  public BAlarmSourceExtConfig getAlarmConfig()
  {
    return (BAlarmSourceExtConfig)get(alarmConfig); 
  }
  
  public void setAlarmConfig(BAlarmSourceExtConfig config)
  {
    set(alarmConfig, config, null);
  }
  
  public void addAlarmExt()
  {
    // Invokes the addAlarmExt action, which is dispatched to doAddAlarmExt.
    invoke(addAlarmExt, null, null);
  }
  
  public Type getType() { return TYPE; }
  
  ////////////////////////////////////////////////////////////////
  // Actions
  ////////////////////////////////////////////////////////////////
  public static final Action addAlarmExt = newAction(0, null);
  
  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////
  public static final Property configHyperlinkOrdUsingFormat = newProperty(0, false, null);
  public static final Property hyperlinkOrdFormat = newProperty(0, BFormat.make("%slotPath%"), null);
  /**
   * Evaluated during static initialization, before TYPE is loaded.
   */
  public static final Property alarmConfig   = newProperty(0, makeDefaultConfig(), null);
  public static final Type TYPE = Sys.loadType(BBatchAddBooleanChangeOfStateAlarmExt.class);
  
  ////////////////////////////////////////////////////////////////
  // Defaults
  ////////////////////////////////////////////////////////////////
  private static final BAlarmSourceExtConfig makeDefaultConfig()
  {
    BAlarmSourceExtConfig config = new BAlarmSourceExtConfig();
    // makeDefaultAlarm casts offnormalAlgorithm to this config type, so the default must hold it.
    config.setOffnormalAlgorithm(new BBooleanChangeOfStateAlgorithmConfig());
    return config;
  }
  
  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////
  /**
   * Creates the default alarm extension from the alarm config;
   * a copy of it is added to each qualified controlPoint.
   */
  private final void makeDefaultAlarm()
  {
    ase = new BAlarmSourceExt();
    // BStatusBoolean is a struct and can have only one parent, so it is copied before being set
    // under the new extension.
    ase.setAlarmInhibit((BStatusBoolean)getAlarmConfig().getAlarmInhibit().newCopy());
    ase.setInhibitTime((BRelTime)getAlarmConfig().getInhibitTime().newCopy());
    ase.setTimeDelay((BRelTime)getAlarmConfig().getTimeDelay().newCopy());
    ase.setAlarmEnable((BAlarmTransitionBits)getAlarmConfig().getAlarmEnable().newCopy());
    ase.setSourceName(getAlarmConfig().getSourceName());
    ase.setToFaultText(getAlarmConfig().getToFaultText());
    ase.setToOffnormalText(getAlarmConfig().getToOffnormalText());
    ase.setToNormalText(getAlarmConfig().getToNormalText());
    ase.setHyperlinkOrd(getAlarmConfig().getHyperlinkOrd());
    ase.setSoundFile(getAlarmConfig().getSoundFile());
    ase.setAlarmIcon(getAlarmConfig().getAlarmIcon());
    ase.setAlarmInstructions(getAlarmConfig().getAlarmInstructions());
    ase.setAlarmClass(getAlarmConfig().getAlarmClass());
    ase.setMetaData(getAlarmConfig().getMetaData());
    
    BBooleanChangeOfStateAlgorithm algo = new BBooleanChangeOfStateAlgorithm();
    // Only alarmValue is carried over into a fresh algorithm. A config whose offnormalAlgorithm is
    // another type fails this cast.
    algo.setAlarmValue(((BBooleanChangeOfStateAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getAlarmValue());
    
    ase.setOffnormalAlgorithm(algo);
  }
  
  /**
   * Adds a copy of the default alarm to every point found by the BQL
   * query and, if displayConfirmation is true, presents the confirmation
   * messages to the user in a command notification.
   */
  public void doAddAlarmExt()
  {
    // A new buffer per run, so confirmations from earlier runs do not carry over.
    message = new StringBuffer();
    // Must run before the loop below, because it fills comps.
    buildQuery("BooleanPoint");
    makeDefaultAlarm();
    if(comps.length > 0)
    {
      for(int i = 0; i < comps.length; i++)
      {
        // Each point needs its own copy, since one component can have only one parent.
        BAlarmSourceExt copy = (BAlarmSourceExt)ase.newCopy();
        if(getConfigHyperlinkOrdUsingFormat())
        {
          // Example: a point at slot:/Drivers/Fan with the format "%slotPath%" gets
          // "station:|slot:/Drivers/Fan". This overrides only the copy's hyperlink, not the
          // config's.
          copy.setHyperlinkOrd(BOrd.make(
          "station:|" + getHyperlinkOrdFormat().format(comps[i])));
        }   
        // The trailing "?" asks for a unique slot name. A point that already has this extension
        // gets a numbered name instead of a failed add.
        comps[i].add("BooleanChangeOfStateAlarmExt?", copy);
        if(getDisplayConfirmation())
          message.append("added BooleanChangeOfStateAlarmExt to " + comps[i].getSlotPath() + '\n');
      }
    }
    // Raised even when no point matched; the message is then empty.
    if(getDisplayConfirmation())
    {
      BCommandNotification cn = new BCommandNotification();
      cn.setDialogTitle("Batch add BooleanChangeOfStateAlarmExt confirmation");
      cn.setDialogMessage(message.toString());
      cn.raise(false);
    }
  }
}

package com.valdalia.vykonProUtil.alarm;

import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.fault.BEnumFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/*
* Adds batch enum point alarm extensions
*/
public class BBatchAddEnumChangeOfStateAlarmExt
  extends BBatchAddAlarmExt
{   
  /*-
  class BBatchAddEnumChangeOfStateAlarmExt
  {
    properties:
    
    // whether to config hyperlinkOrd using hyperlinkOrdFormat
    configHyperlinkOrdUsingFormat : boolean 
      flags = 0x0
      default = false 
      
    // replace all %macros% in hyperlinkOrdFormat with slot values
    hyperlinkOrdFormat : BFormat 
      flags = 0x0
      default = BFormat.make("%slotPath%")
      
    // config object to hold alarm ext parameters
    alarmConfig : BAlarmSourceExtConfig
      flags = 0x0
      default = makeDefaultConfig()
      
    actions:
    
    addAlarmExt
      flags = 0x0
      returns = void 
  }
  -*/

  //region Property "configHyperlinkOrdUsingFormat"

  /**
   * Slot for the <code>configHyperlinkOrdUsingFormat</code> property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#getConfigHyperlinkOrdUsingFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#setConfigHyperlinkOrdUsingFormat
   */
  public static final Property configHyperlinkOrdUsingFormat = newProperty(0, false, null);

  /**
   * Get the <code>configHyperlinkOrdUsingFormat</code> property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#configHyperlinkOrdUsingFormat
   */
  public boolean getConfigHyperlinkOrdUsingFormat() { return getBoolean(configHyperlinkOrdUsingFormat); }

  /**
   * Set the <code>configHyperlinkOrdUsingFormat</code> property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#configHyperlinkOrdUsingFormat
   */
  public void setConfigHyperlinkOrdUsingFormat(boolean v) { setBoolean(configHyperlinkOrdUsingFormat, v, null); }   
  //endregion Property "configHyperlinkOrdUsingFormat"

  //region Property "hyperlinkOrdFormat"

  /**
   * Slot for the <code>hyperlinkOrdFormat</code> property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#getHyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#setHyperlinkOrdFormat
   */
  public static final Property hyperlinkOrdFormat = newProperty(0, BFormat.make("%slotPath%"), null);

  /**
   * Get the <code>hyperlinkOrdFormat</code> property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#hyperlinkOrdFormat
   */
  public BFormat getHyperlinkOrdFormat() { return (BFormat)get(hyperlinkOrdFormat); }

  /**
   * Set the <code>hyperlinkOrdFormat</code> property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#hyperlinkOrdFormat
   */
  public void setHyperlinkOrdFormat(BFormat v) { set(hyperlinkOrdFormat, v, null); }   
  //endregion Property "hyperlinkOrdFormat"

  //region Property "alarmConfig"

  /**
   * Slot for the <code>alarmConfig</code> property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#getAlarmConfig
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#setAlarmConfig
   */
  public static final Property alarmConfig = newProperty(0, makeDefaultConfig(), null);

  /**
   * Get the <code>alarmConfig</code> property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#alarmConfig
   */
  public BAlarmSourceExtConfig getAlarmConfig() { return (BAlarmSourceExtConfig)get(alarmConfig); }

  /**
   * Set the <code>alarmConfig</code> property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#alarmConfig
   */
  public void setAlarmConfig(BAlarmSourceExtConfig v) { set(alarmConfig, v, null); }   
  //endregion Property "alarmConfig"

  //region Action "addAlarmExt"

  /**
   * Slot for the <code>addAlarmExt</code> action.
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#addAlarmExt()
   */
  public static final Action addAlarmExt = newAction(0, null);

  /**
   * Invoke the <code>addAlarmExt</code> action.
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumChangeOfStateAlarmExt#addAlarmExt
   */
  public void addAlarmExt() { invoke(addAlarmExt, null, null); }   
  //endregion Action "addAlarmExt"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBatchAddEnumChangeOfStateAlarmExt.class);
  //endregion Type
  
  //------------------------------------------------------------------------
  // Default config
  //------------------------------------------------------------------------
  private static final BAlarmSourceExtConfig makeDefaultConfig()
  {
    // Called from the static initializer of the alarmConfig property, so it must stay static and
    // must not depend on per-instance state.
    BAlarmSourceExtConfig config = new BAlarmSourceExtConfig();
    
    // These config types fix what makeDefaultAlarm casts to. If alarmConfig is given an offnormal
    // or fault algorithm of another type, the action fails with a ClassCastException.
    config.setOffnormalAlgorithm(new BEnumChangeOfStateAlgorithmConfig());
    config.setFaultAlgorithm(new BEnumFaultAlgorithmConfig()); 
    
    return config;
  }
  
  //------------------------------------------------------------------------
  // Make default alarm
  //------------------------------------------------------------------------
  private final void makeDefaultAlarm()
  {
    // Rebuilt from alarmConfig on every run, so edits to alarmConfig apply the next time the
    // action is invoked.
    ase = new BAlarmSourceExt();
    
    // Struct-valued settings are copied so the template gets its own instances, not the ones
    // parented under alarmConfig. The plain values below are shared as they are.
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
    
    // A fresh fault algorithm. Only validValues is taken from the config, and every other setting
    // keeps the algorithm's own default.
    BEnumFaultAlgorithm fa = new BEnumFaultAlgorithm();
    
    fa.setValidValues(((BEnumFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getValidValues());
      
    // Likewise, only alarmValues is carried over to the new change-of-state algorithm.
    BEnumChangeOfStateAlgorithm oa = new BEnumChangeOfStateAlgorithm();
    
    oa.setAlarmValues(((BEnumChangeOfStateAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getAlarmValues());
    
    // Attached last, so the finished template is what each per-point copy starts from.
    ase.setFaultAlgorithm(fa);
    ase.setOffnormalAlgorithm(oa);
  }
  
  //------------------------------------------------------------------------
  // Action method
  //------------------------------------------------------------------------
  public void doAddAlarmExt()
  {
    // Cleared on each run, so the confirmation lists only the points changed by this invocation.
    message = new StringBuffer();

    // comps is read after this call, so it must run first. The argument names the point type to
    // look for.
    buildQuery("EnumPoint");
    
    // Built after the query and before the loop, because every matched point receives a copy of
    // ase.
    makeDefaultAlarm();
    
    if (comps.length > 0)
    {
      for (int i = 0; i < comps.length; i++)
      {
        // Each point gets its own copy because a component can have only one parent. The template
        // itself is never added.
        BAlarmSourceExt ase1 = (BAlarmSourceExt)ase.newCopy();
        
        // With the default format "%slotPath%" and a point at slot:/Floor1/Zone, the ord becomes
        // station:|slot:/Floor1/Zone. When this is off, the copy keeps the hyperlinkOrd from
        // alarmConfig.
        if (getConfigHyperlinkOrdUsingFormat())
          ase1.setHyperlinkOrd(BOrd.make("station:|" + getHyperlinkOrdFormat().format(comps[i])));
        
        // The trailing "?" asks for a unique slot name. Running the action twice on the same point
        // adds a second extension under a numbered name, rather than replacing or skipping the
        // first.
        comps[i].add("EnumChangeOfStateAlarmExt?", ase1);
        
        if (getDisplayConfirmation())
          message.append("added EnumChangeOfStateAlarmExt to " + comps[i].getSlotPath() + '\n');
      }
    }
    
    // Raised even when no point matched, in which case the dialog message is empty.
    if (getDisplayConfirmation())
    {
      BCommandNotification notification = new BCommandNotification();      
      notification.setDialogTitle("Batch add EnumChangeOfStateAlarmExt confirmation");
      notification.setDialogMessage(message.toString());
      notification.raise(false);
    }
  }  
  
}

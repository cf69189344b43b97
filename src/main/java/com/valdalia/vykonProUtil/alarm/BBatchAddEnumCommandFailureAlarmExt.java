package com.valdalia.vykonProUtil.alarm;

import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.fault.BEnumFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumCommandFailureAlgorithm;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/*
* Adds batch enum point alarm extensions
*/
public class BBatchAddEnumCommandFailureAlarmExt
  extends BBatchAddAlarmExt
{
  /*-
  class BBatchAddEnumCommandFailureAlarmExt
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
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#getConfigHyperlinkOrdUsingFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#setConfigHyperlinkOrdUsingFormat
   */
  public static final Property configHyperlinkOrdUsingFormat = newProperty(0, false, null);

  /**
   * Get the <code>configHyperlinkOrdUsingFormat</code> property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#configHyperlinkOrdUsingFormat
   */
  public boolean getConfigHyperlinkOrdUsingFormat() { return getBoolean(configHyperlinkOrdUsingFormat); }

  /**
   * Set the <code>configHyperlinkOrdUsingFormat</code> property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#configHyperlinkOrdUsingFormat
   */
  public void setConfigHyperlinkOrdUsingFormat(boolean v) { setBoolean(configHyperlinkOrdUsingFormat, v, null); }
  //endregion Property "configHyperlinkOrdUsingFormat"

  //region Property "hyperlinkOrdFormat"

  /**
   * Slot for the <code>hyperlinkOrdFormat</code> property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#getHyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#setHyperlinkOrdFormat
   */
  public static final Property hyperlinkOrdFormat = newProperty(0, BFormat.make("%slotPath%"), null);

  /**
   * Get the <code>hyperlinkOrdFormat</code> property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#hyperlinkOrdFormat
   */
  public BFormat getHyperlinkOrdFormat() { return (BFormat)get(hyperlinkOrdFormat); }

  /**
   * Set the <code>hyperlinkOrdFormat</code> property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#hyperlinkOrdFormat
   */
  public void setHyperlinkOrdFormat(BFormat v) { set(hyperlinkOrdFormat, v, null); }
  //endregion Property "hyperlinkOrdFormat"

  //region Property "alarmConfig"

  /**
   * Slot for the <code>alarmConfig</code> property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#getAlarmConfig
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#setAlarmConfig
   */
  public static final Property alarmConfig = newProperty(0, makeDefaultConfig(), null);

  /**
   * Get the <code>alarmConfig</code> property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#alarmConfig
   */
  public BAlarmSourceExtConfig getAlarmConfig() { return (BAlarmSourceExtConfig)get(alarmConfig); }

  /**
   * Set the <code>alarmConfig</code> property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#alarmConfig
   */
  public void setAlarmConfig(BAlarmSourceExtConfig v) { set(alarmConfig, v, null); }
  //endregion Property "alarmConfig"

  //region Action "addAlarmExt"

  /**
   * Slot for the <code>addAlarmExt</code> action.
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#addAlarmExt()
   */
  public static final Action addAlarmExt = newAction(0, null);

  /**
   * Invoke the <code>addAlarmExt</code> action.
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddEnumCommandFailureAlarmExt#addAlarmExt
   */
  public void addAlarmExt() { invoke(addAlarmExt, null, null); }
  //endregion Action "addAlarmExt"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBatchAddEnumCommandFailureAlarmExt.class);
  //endregion Type

  //------------------------------------------------------------------------
  // Default config
  //------------------------------------------------------------------------
  private static final BAlarmSourceExtConfig makeDefaultConfig()
  {
    // Runs from the static initializer of alarmConfig, so it has to stay static and independent of
    // any instance.
    BAlarmSourceExtConfig config = new BAlarmSourceExtConfig();

    // The config types chosen here are the ones makeDefaultAlarm casts to. Replacing either
    // algorithm config with another type makes the action throw a ClassCastException.
    config.setOffnormalAlgorithm(new BEnumCommandFailureAlgorithmConfig());
    config.setFaultAlgorithm(new BEnumFaultAlgorithmConfig());

    return config;
  }

  //------------------------------------------------------------------------
  // Make default alarm
  //------------------------------------------------------------------------
  private final void makeDefaultAlarm()
  {
    // Recreated from the current alarmConfig each time the action runs, so config edits apply on
    // the next invocation.
    ase = new BAlarmSourceExt();

    // Struct values are copied so the template does not take over instances already parented under
    // alarmConfig. Plain values below are passed through unchanged.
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

    BEnumFaultAlgorithm fa = new BEnumFaultAlgorithm();
    // Only validValues is carried into the new fault algorithm, and all its other settings stay at
    // their defaults.
    fa.setValidValues(((BEnumFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getValidValues());

    BEnumCommandFailureAlgorithm oa = new BEnumCommandFailureAlgorithm();
    // feedbackValue is a status struct, so it is copied for the same reason as the struct settings
    // above. It is the only setting taken for the command-failure algorithm.
    oa.setFeedbackValue((BStatusEnum)((BEnumCommandFailureAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getFeedbackValue().newCopy());

    // Set last so the template is complete before any per-point copy is made.
    ase.setFaultAlgorithm(fa);
    ase.setOffnormalAlgorithm(oa);
  }

  //------------------------------------------------------------------------
  // Action method
  //------------------------------------------------------------------------
  public void doAddAlarmExt()
  {
    // Reset per run so the confirmation reports only this invocation's additions.
    message = new StringBuffer();

    // Must come before the loop, which reads comps. The string names the point type to match.
    buildQuery("EnumPoint");

    makeDefaultAlarm();

    if (comps.length > 0)
    {
      for (int i = 0; i < comps.length; i++)
      {
        // One copy per point, since a single component cannot be parented in two places. The
        // template is never added itself.
        BAlarmSourceExt ase1 = (BAlarmSourceExt)ase.newCopy();

        // With the default "%slotPath%" and a point at slot:/Plant/Pump1, the ord is
        // station:|slot:/Plant/Pump1. If this is off, alarmConfig's hyperlinkOrd stays in place.
        if (getConfigHyperlinkOrdUsingFormat())
          ase1.setHyperlinkOrd(BOrd.make("station:|" + getHyperlinkOrdFormat().format(comps[i])));

        // The "?" suffix makes the slot name unique, so repeating the action adds another
        // extension to the same point under a numbered name.
        comps[i].add("EnumCommandFailureAlarmExt?", ase1);

        if (getDisplayConfirmation())
          message.append("added EnumCommandFailureAlarmExt to " + comps[i].getSlotPath() + '\n');
      }
    }

    // Shown even if no point matched, with an empty message in that case.
    if (getDisplayConfirmation())
    {
      BCommandNotification notification = new BCommandNotification();
      notification.setDialogTitle("Batch add EnumCommandFailureAlarmExt confirmation");
      notification.setDialogMessage(message.toString());
      notification.raise(false);
    }
  }

}

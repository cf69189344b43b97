package com.valdalia.vykonProUtil.alarm;

import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.alarm.BAlarmTransitionBits;
import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BLimitEnable;
import javax.baja.alarm.ext.fault.BOutOfRangeFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/*
* Adds batch numeric point alarm extensions
*/
public class BBatchAddOutOfRangeAlarmExt
  extends BBatchAddAlarmExt
{
  /*-
  class BBatchAddOutOfRangeAlarmExt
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
   * Slot for the {@code configHyperlinkOrdUsingFormat} property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#getConfigHyperlinkOrdUsingFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#setConfigHyperlinkOrdUsingFormat
   */
  public static final Property configHyperlinkOrdUsingFormat = newProperty(0, false, null);

  /**
   * Get the {@code configHyperlinkOrdUsingFormat} property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#configHyperlinkOrdUsingFormat
   */
  public boolean getConfigHyperlinkOrdUsingFormat() { return getBoolean(configHyperlinkOrdUsingFormat); }

  /**
   * Set the {@code configHyperlinkOrdUsingFormat} property.
   * whether to config hyperlinkOrd using hyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#configHyperlinkOrdUsingFormat
   */
  public void setConfigHyperlinkOrdUsingFormat(boolean v) { setBoolean(configHyperlinkOrdUsingFormat, v, null); }

  //endregion Property "configHyperlinkOrdUsingFormat"

  //region Property "hyperlinkOrdFormat"

  /**
   * Slot for the {@code hyperlinkOrdFormat} property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#getHyperlinkOrdFormat
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#setHyperlinkOrdFormat
   */
  public static final Property hyperlinkOrdFormat = newProperty(0, BFormat.make("%slotPath%"), null);

  /**
   * Get the {@code hyperlinkOrdFormat} property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#hyperlinkOrdFormat
   */
  public BFormat getHyperlinkOrdFormat() { return (BFormat)get(hyperlinkOrdFormat); }

  /**
   * Set the {@code hyperlinkOrdFormat} property.
   * replace all %macros% in hyperlinkOrdFormat with slot values
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#hyperlinkOrdFormat
   */
  public void setHyperlinkOrdFormat(BFormat v) { set(hyperlinkOrdFormat, v, null); }

  //endregion Property "hyperlinkOrdFormat"

  //region Property "alarmConfig"

  /**
   * Slot for the {@code alarmConfig} property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#getAlarmConfig
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#setAlarmConfig
   */
  public static final Property alarmConfig = newProperty(0, makeDefaultConfig(), null);

  /**
   * Get the {@code alarmConfig} property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#alarmConfig
   */
  public BAlarmSourceExtConfig getAlarmConfig() { return (BAlarmSourceExtConfig)get(alarmConfig); }

  /**
   * Set the {@code alarmConfig} property.
   * config object to hold alarm ext parameters
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#alarmConfig
   */
  public void setAlarmConfig(BAlarmSourceExtConfig v) { set(alarmConfig, v, null); }

  //endregion Property "alarmConfig"

  //region Action "addAlarmExt"

  /**
   * Slot for the {@code addAlarmExt} action.
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#addAlarmExt()
   */
  public static final Action addAlarmExt = newAction(0, null);

  /**
   * Invoke the {@code addAlarmExt} action.
   * @see com.valdalia.vykonProUtil.alarm.BBatchAddOutOfRangeAlarmExt#addAlarmExt
   */
  public void addAlarmExt() { invoke(addAlarmExt, null, null); }

  //endregion Action "addAlarmExt"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBatchAddOutOfRangeAlarmExt.class);

  //endregion Type

  //------------------------------------------------------------------------
  // Default config
  //------------------------------------------------------------------------
  private static final BAlarmSourceExtConfig makeDefaultConfig()
  {
    // Used by the static initializer of the alarmConfig property, so it must stay static and rely
    // on no instance fields.
    BAlarmSourceExtConfig config = new BAlarmSourceExtConfig();

    // makeDefaultAlarm casts to exactly these config types. An alarmConfig holding a different
    // offnormal or fault algorithm type makes the action fail with a ClassCastException.
    config.setOffnormalAlgorithm(new BOutOfRangeAlgorithmConfig());
    config.setFaultAlgorithm(new BOutOfRangeFaultAlgorithmConfig());

    return config;
  }

  //------------------------------------------------------------------------
  // Make default alarm
  //------------------------------------------------------------------------
  private final void makeDefaultAlarm()
  {
    // Built anew from alarmConfig on each run, so changes to alarmConfig take effect on the next
    // invocation.
    ase = new BAlarmSourceExt();

    // Struct settings are copied so the template owns its own instances instead of those parented
    // under alarmConfig. The remaining plain values are shared directly.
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

    // The fault algorithm takes limits, deadband, limit texts and limitEnable from the config.
    // Every getter call recasts the same config object, so it must be a
    // BOutOfRangeFaultAlgorithmConfig.
    BOutOfRangeFaultAlgorithm fa = new BOutOfRangeFaultAlgorithm();
    fa.setHighLimit(((BOutOfRangeFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getHighLimit());
    fa.setLowLimit(((BOutOfRangeFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getLowLimit());
    fa.setDeadband(((BOutOfRangeFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getDeadband());
    fa.setHighLimitText(((BOutOfRangeFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getHighLimitText());
    fa.setLowLimitText(((BOutOfRangeFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getLowLimitText());
    // limitEnable is a struct and is copied, while the numeric and text values are passed through
    // as they are.
    fa.setLimitEnable((BLimitEnable)((BOutOfRangeFaultAlgorithmConfig)getAlarmConfig().getFaultAlgorithm()).getLimitEnable().newCopy());

    // Same set of values as the fault algorithm, but read from the offnormal config. The two sets
    // are independent, so fault and offnormal limits can differ.
    BOutOfRangeAlgorithm oa = new BOutOfRangeAlgorithm();
    oa.setHighLimit(((BOutOfRangeAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getHighLimit());
    oa.setLowLimit(((BOutOfRangeAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getLowLimit());
    oa.setDeadband(((BOutOfRangeAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getDeadband());
    oa.setHighLimitText(((BOutOfRangeAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getHighLimitText());
    oa.setLowLimitText(((BOutOfRangeAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getLowLimitText());
    oa.setLimitEnable((BLimitEnable)((BOutOfRangeAlgorithmConfig)getAlarmConfig().getOffnormalAlgorithm()).getLimitEnable().newCopy());

    // Attached only once fully set, so every per-point copy starts from the finished template.
    ase.setFaultAlgorithm(fa);
    ase.setOffnormalAlgorithm(oa);
  }

  //------------------------------------------------------------------------
  // Action method
  //------------------------------------------------------------------------
  public void doAddAlarmExt()
  {
    // Reset each run so the confirmation names only the points changed now.
    message = new StringBuffer();

    // Must run before the loop reads comps. Only points of the named numeric type are targeted,
    // unlike the enum variants.
    buildQuery("NumericPoint");

    // Built after the query and before the loop, because each matched point gets a copy of ase.
    makeDefaultAlarm();

    if (comps.length > 0)
    {
      for (int i = 0; i < comps.length; i++)
      {
        // A separate copy per point is needed because a component can have only one parent. The
        // template is never added itself.
        BAlarmSourceExt ase1 = (BAlarmSourceExt)ase.newCopy();

        // With the default format "%slotPath%" and a point at slot:/AHU1/SupplyTemp, the ord
        // becomes station:|slot:/AHU1/SupplyTemp. When this is off, the hyperlinkOrd from
        // alarmConfig is kept.
        if (getConfigHyperlinkOrdUsingFormat())
          ase1.setHyperlinkOrd(BOrd.make("station:|" + getHyperlinkOrdFormat().format(comps[i])));

        // The trailing "?" requests a unique slot name. A point that already has an
        // OutOfRangeAlarmExt gets another one under a numbered name, so repeated runs stack
        // extensions.
        comps[i].add("OutOfRangeAlarmExt?", ase1);

        if (getDisplayConfirmation())
          message.append("added OutOfRangeAlarmExt to " + comps[i].getSlotPath() + '\n');
      }
    }

    // Raised even when nothing matched, leaving the dialog message empty.
    if (getDisplayConfirmation())
    {
      BCommandNotification notification = new BCommandNotification();
      notification.setDialogTitle("Batch add OutOfRangeAlarmExt confirmation");
      notification.setDialogMessage(message.toString());
      notification.raise(false);
    }
  }

}

package com.valdalia.vykonProUtil.alarm;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BBooleanChangeOfStateAlgorithmConfig contains the alarmValue property
 */
public class BBooleanChangeOfStateAlgorithmConfig extends BOffnormalAlgorithmConfig
{
  /**
   * The value that is offnormal; defaults to true.
   */
  public boolean getAlarmValue() { return getBoolean(alarmValue); }
  public void setAlarmValue(boolean v) { setBoolean(alarmValue, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanChangeOfStateAlgorithmConfig.class);

  /**
   *  Slot for alarmValue
   */
  public static final Property alarmValue = newProperty(0, true, null);
}

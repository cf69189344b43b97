/*
 * Holds the set of enum values that count as offnormal, kept in the alarmValues struct property,
 * which starts as BEnumRange.DEFAULT.
 */
package com.valdalia.vykonProUtil.alarm;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BEnumChangeOfStateAlgorithmConfig contains the alarmValues property
 */
public class BEnumChangeOfStateAlgorithmConfig extends BOffnormalAlgorithmConfig
{
  /**
   * The enum values that are offnormal.
   */
  public BEnumRange getAlarmValues() { return (BEnumRange)get(alarmValues); }
  /**
   * The value is written through the alarmValues slot with a null context, with no check of its
   * contents.
   */
  public void setAlarmValues(BEnumRange v) { set(alarmValues, v, null); }

  @Override
  public Type getType() { return TYPE; }
  /**
   * Loading TYPE from the class gives the Baja type that getType returns and that owns the
   * alarmValues slot.
   */
  public static final Type TYPE = Sys.loadType(BEnumChangeOfStateAlgorithmConfig.class);

  /**
   *  Slot for alarmValues
   */
  public static final Property alarmValues = newProperty(0, BEnumRange.DEFAULT, null);
}

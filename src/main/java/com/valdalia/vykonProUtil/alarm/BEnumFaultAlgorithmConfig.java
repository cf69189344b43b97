package com.valdalia.vykonProUtil.alarm;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BEnumFaultAlgorithmConfig contains the validValues property
 */
public class BEnumFaultAlgorithmConfig extends BFaultAlgorithmConfig
{
  /**
   * The enum values that are not a fault.
   */
  public BEnumRange getValidValues() { return (BEnumRange)get(validValues); }
  public void setValidValues(BEnumRange v) { set(validValues, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumFaultAlgorithmConfig.class);

  /**
   *  Slot for validValues
   */
  public static final Property validValues = newProperty(0, BEnumRange.DEFAULT, null);
}

package com.valdalia.vykonProUtil.alarm;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BOffnormalAlgorithmConfig is the base of the offnormal algorithm configs held by BAlarmSourceExtConfig.offnormalAlgorithm
 */
public class BOffnormalAlgorithmConfig extends BStruct
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOffnormalAlgorithmConfig.class);
}

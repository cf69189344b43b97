package com.valdalia.vykonProUtil.alarm;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BFaultAlgorithmConfig is the base of the fault algorithm configs held by BAlarmSourceExtConfig.faultAlgorithm
 */
public class BFaultAlgorithmConfig extends BStruct
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFaultAlgorithmConfig.class);
}

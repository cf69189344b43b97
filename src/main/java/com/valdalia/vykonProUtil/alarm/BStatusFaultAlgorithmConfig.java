/*
 * Configuration for a fault algorithm that adds one BStatus-valued faultValues property,
 * defaulting to BStatus.ok, read and written through a typed getter and setter over the
 * framework's slot storage.
 */
package com.valdalia.vykonProUtil.alarm;

import javax.baja.status.BStatus;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BStatusFaultAlgorithmConfig contains faultValues property
 * 
 */


public class BStatusFaultAlgorithmConfig extends BFaultAlgorithmConfig
{
  /**
   * The cast holds because the property is declared with a BStatus default.
   */
  public BStatus getFaultValues() { return (BStatus)get(faultValues); }
  public void setFaultValues(BStatus v) { set(faultValues, v, null); }
  
  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusFaultAlgorithmConfig.class);


    /**
   *  Slot for faultValues
   */
    public static final Property faultValues = newProperty(0, BStatus.ok, null);

}

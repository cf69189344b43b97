package com.valdalia.vykonProUtil.alarm;

import javax.baja.status.BStatus;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BStatusFaultAlgorithmConfig contains faultValues property
 * 
 */


public class BStatusFaultAlgorithmConfig extends com.valdalia.vykonProUtil.alarm.BFaultAlgorithmConfig
{
  /**
   * The slot default is BStatus.ok, so an unset config reads as ok.
   */
  public BStatus getFaultValues() { return (BStatus)get(faultValues); }
  public void setFaultValues(BStatus v) { set(faultValues, v, null); }
  
  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusFaultAlgorithmConfig.class);

  // Loads a class by name; yields its component type unless dummy is set
  static Class loadClass(String fullName, boolean dummy) { 
    try{ 
      Class c = Class.forName(fullName); 
      if (dummy)
      { 
        return c; 
      }
      else 
      { 
        return c.getComponentType();
      }
    } 
    catch (ClassNotFoundException e) 
    { 
      String msg = e.getMessage(); 
      // The checked exception is rethrown as an Error because the static initializer that calls
      // this cannot throw checked exceptions, so class loading fails instead.
      throw new NoClassDefFoundError(msg); 
    }
    
    
  } 


  /**
   * The array name resolves to this class's array type, so taking its component type leaves
   * typeClass equal to BStatusFaultAlgorithmConfig.class.
   */
  static Class typeClass; static{typeClass = loadClass("[Lcom.valdalia.vykonProUtil.alarm.BStatusFaultAlgorithmConfig;",false);};

    /**
   *  Slot for faultValues
   */
    public static final Property faultValues = newProperty(0, BStatus.ok, null);

}

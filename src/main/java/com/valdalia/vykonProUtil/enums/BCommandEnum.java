package com.valdalia.vykonProUtil.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BCommandEnum defines job commands for presets.  Possible
 *			  values are emergencyOverride, emergencyAuto, override, auto,
 *			  and set
 * 
 */

public final class BCommandEnum
  extends BFrozenEnum
{
 /**
  * Get the <code>Type</code> that models this <code>Frozen</code>.
  */
 public final Type getType() { return TYPE; }

 /**
  * Private, so the five constants below are the only instances.
  */
 private BCommandEnum(int ordinal) { super(ordinal); }

 /** 
  * Get the <code>BCommandEnum</code> associated with the ordinal ordinal.
  */
 public static final BCommandEnum make(int ordinal) { 
   // The first constant supplies the shared range, so this resolves ordinals 0 through 4 as
   // declared below.
   return (BCommandEnum)emergencyOverride.getRange().get(ordinal, false);
 }

 /** 
  * Get the <code>BCommandEnum</code> associated with the tag name.
  */
 public static final BCommandEnum make(String tag) { 
   return (BCommandEnum)emergencyOverride.getRange().get(tag);
 }

 /**
  * This numbering differs from BBooleanCommandEnum (here auto is 3 and set is 4), so an int
  * ordinal from one enum must not be passed to the other's make.
  */
 public static final int EMERGENCY_OVERRIDE = 0;  public static final BCommandEnum emergencyOverride = new BCommandEnum(EMERGENCY_OVERRIDE);
 public static final int EMERGENCY_AUTO = 1;  public static final BCommandEnum emergencyAuto = new BCommandEnum(EMERGENCY_AUTO);
 public static final int OVERRIDE = 2;  public static final BCommandEnum override = new BCommandEnum(OVERRIDE);
 public static final int AUTO = 3;  public static final BCommandEnum auto = new BCommandEnum(AUTO);
 public static final int SET = 4;  public static final BCommandEnum set = new BCommandEnum(SET);

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BCommandEnum.class);


  /**
   * Singleton static tag <code>auto</code>.
   */

    public static final BCommandEnum DEFAULT = auto;
 

}

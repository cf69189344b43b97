package com.valdalia.vykonProUtil.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BBooleanCommandEnum defines job commands for presets.  Possible
 *			  values are emergencyActive, emergencyInactive,
 *			  emergencyAuto, active, inactive, auto, set, and 
 *			  cancelMinTimer.	
 * 
 */

public final class BBooleanCommandEnum
  extends BFrozenEnum
{
 /**
  * Get the <code>Type</code> that models this <code>Frozen</code>.
  */
 public final Type getType() { return TYPE; }

 /**
  * Private, so the eight constants below are the only instances.
  */
 private BBooleanCommandEnum(int ordinal) { super(ordinal); }

 /** 
  * Get the <code>BBooleanCommandEnum</code> associated with the ordinal ordinal.
  */
 public static final BBooleanCommandEnum make(int ordinal) { 
   // The first constant supplies the shared range, so this resolves ordinals 0 through 7 as
   // declared below.
   return (BBooleanCommandEnum)emergencyActive.getRange().get(ordinal, false);
 }

 /** 
  * Get the <code>BBooleanCommandEnum</code> associated with the tag name.
  */
 public static final BBooleanCommandEnum make(String tag) { 
   return (BBooleanCommandEnum)emergencyActive.getRange().get(tag);
 }

 /**
  * These numbers match the action cases in BGlobalBooleanCommandJob.run (0 emergencyActive through
  * 7 cancelMinTimer), so renumbering here breaks that mapping. They differ from BCommandEnum,
  * where auto is 3 rather than 5.
  */
 public static final int EMERGENCY_ACTIVE = 0;  public static final BBooleanCommandEnum emergencyActive = new BBooleanCommandEnum(EMERGENCY_ACTIVE);
 public static final int EMERGENCY_INACTIVE = 1;  public static final BBooleanCommandEnum emergencyInactive = new BBooleanCommandEnum(EMERGENCY_INACTIVE);
 public static final int EMERGENCY_AUTO = 2;  public static final BBooleanCommandEnum emergencyAuto = new BBooleanCommandEnum(EMERGENCY_AUTO);
 public static final int ACTIVE = 3;  public static final BBooleanCommandEnum active = new BBooleanCommandEnum(ACTIVE);
 public static final int INACTIVE = 4;  public static final BBooleanCommandEnum inactive = new BBooleanCommandEnum(INACTIVE);
 public static final int AUTO = 5;  public static final BBooleanCommandEnum auto = new BBooleanCommandEnum(AUTO);
 public static final int SET = 6;  public static final BBooleanCommandEnum set = new BBooleanCommandEnum(SET);
 public static final int CANCEL_MIN_TIMER = 7;  public static final BBooleanCommandEnum cancelMinTimer = new BBooleanCommandEnum(CANCEL_MIN_TIMER);

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BBooleanCommandEnum.class);


  /**
   * Singleton static tag <code>auto</code>.
   */

    public static final BBooleanCommandEnum DEFAULT = auto;
 

}

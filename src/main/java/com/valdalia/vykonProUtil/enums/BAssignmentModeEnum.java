package com.valdalia.vykonProUtil.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BAssignmentModeEnum defines different point/subscription assignment modes:
 * 
 *        useComponentName - The point and user of the subscription must have the same
 *				in order to get assigned.  If a subscription and point both
 *				have a programatic unit and the names are the same they will
 *				get assigned no matter what type/class of component.
 *        formatExample: Occupied$20Sensor'
 * 
 *        useComponentType - The point and user of the subscription must have the same
 *				type/class in order to get assigned.  If a subscription and
 *				point both have a programatic unit and the types are the
 *				same they will get assigned regardless of name.
 *        formatExample: BBinaryDeviceIO'
 * 
 *        useBoth - The point and user of the subscription must have the same
 *				name and type/class in order to get assigned.  So if a
 *				subscription and point both have a programatic unit and
 *				both their names and types match then they will get
 *				assigned together regardless of programatic unit.
 *        formatExample: Processed$20Sensor&BBinaryDeviceIO'
 * 
 */

public final class BAssignmentModeEnum
  extends BFrozenEnum
{
 /**
  * Get the <code>Type</code> that models this <code>Frozen</code>.
  */
 public final Type getType() { return TYPE; }

 /**
  * Private, so the three constants below are the only instances.
  */
 private BAssignmentModeEnum(int ordinal) { super(ordinal); }

 /** 
  * Get the <code>BAssignmentModeEnum</code> associated with the ordinal ordinal.
  */
 public static final BAssignmentModeEnum make(int ordinal) { 
   // Any constant can supply the shared range, and the first one is used. Ordinals map as 0
   // useComponentName, 1 useComponentType, 2 useBoth.
   return (BAssignmentModeEnum)useComponentName.getRange().get(ordinal, false);
 }

 /** 
  * Get the <code>BAssignmentModeEnum</code> associated with the tag name.
  */
 public static final BAssignmentModeEnum make(String tag) { 
   return (BAssignmentModeEnum)useComponentName.getRange().get(tag);
 }

 /**
  * make(int) maps ordinals back through these numbers, so renumbering changes which mode a given
  * ordinal means. These declarations must also stay above DEFAULT, which refers to
  * useComponentName.
  */
 public static final int USE_COMPONENT_NAME = 0;  public static final BAssignmentModeEnum useComponentName = new BAssignmentModeEnum(USE_COMPONENT_NAME);
 public static final int USE_COMPONENT_TYPE = 1;  public static final BAssignmentModeEnum useComponentType = new BAssignmentModeEnum(USE_COMPONENT_TYPE);
 public static final int USE_BOTH = 2;  public static final BAssignmentModeEnum useBoth = new BAssignmentModeEnum(USE_BOTH);

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BAssignmentModeEnum.class);


  /**
   * Singleton static tag <code>useComponentName</code>.
   */

    public static final BAssignmentModeEnum DEFAULT = useComponentName;
 

}

package com.valdalia.vykonProUtil.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BPointTypeEnum defines type of host points.
 * 
 */

public final class BPointTypeEnum
  extends BFrozenEnum
{
 /**
  * Get the <code>Type</code> that models this <code>Frozen</code>.
  */
 public final Type getType() { return TYPE; }

 /**
  * Private, so the four constants below are the only instances.
  */
 private BPointTypeEnum(int ordinal) { super(ordinal); }

 /** 
  * Get the <code>BPointTypeEnum</code> associated with the ordinal ordinal.
  */
 public static final BPointTypeEnum make(int ordinal) { 
   // booleanWritable supplies the shared range, and ordinals 0 through 3 resolve as declared
   // below.
   return (BPointTypeEnum)booleanWritable.getRange().get(ordinal, false);
 }

 /** 
  * Get the <code>BPointTypeEnum</code> associated with the tag name.
  */
 public static final BPointTypeEnum make(String tag) { 
   return (BPointTypeEnum)booleanWritable.getRange().get(tag);
 }

 /**
  * make(int) maps these numbers back to the constants, so renumbering changes which point type a
  * given ordinal means. booleanWritable, ordinal 0, is also DEFAULT.
  */
 public static final int BOOLEAN_WRITABLE = 0;  public static final BPointTypeEnum booleanWritable = new BPointTypeEnum(BOOLEAN_WRITABLE);
 public static final int ENUM_WRITABLE = 1;  public static final BPointTypeEnum enumWritable = new BPointTypeEnum(ENUM_WRITABLE);
 public static final int NUMERIC_WRITABLE = 2;  public static final BPointTypeEnum numericWritable = new BPointTypeEnum(NUMERIC_WRITABLE);
 public static final int STRING_WRITABLE = 3;  public static final BPointTypeEnum stringWritable = new BPointTypeEnum(STRING_WRITABLE);

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BPointTypeEnum.class);


  /**
   * Singleton static tag <code>booleanWritable</code>.
   */

    public static final BPointTypeEnum DEFAULT = booleanWritable;
 

}

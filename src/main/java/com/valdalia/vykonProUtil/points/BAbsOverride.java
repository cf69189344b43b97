package com.valdalia.vykonProUtil.points;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the absolute time at which an override expires; subclasses add the
 * override value.
 */
public class BAbsOverride extends BStruct 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "expireTime"

  /**
   * Slot for the {@code expireTime} property.
   * @see #getExpireTime
   * @see #setExpireTime
   */
  public static final Property expireTime = newProperty(0, BAbsTime.END_OF_TIME, null);
  
  /**
   * Get the {@code expireTime} property.
   * @see #expireTime
   */
  public BAbsTime getExpireTime() { return (BAbsTime)get(expireTime); }
  
  /**
   * Set the {@code expireTime} property.
   * @see #expireTime
   */
  public void setExpireTime(BAbsTime v) { set(expireTime, v, null); }

  //endregion Property "expireTime"

  //region Property "maxOverrideDuration"

  /**
   * Slot for the {@code maxOverrideDuration} property.
   * @see #getMaxOverrideDuration
   * @see #setMaxOverrideDuration
   */
  public static final Property maxOverrideDuration = newProperty(6, BRelTime.DEFAULT, null);
  
  /**
   * Get the {@code maxOverrideDuration} property.
   * @see #maxOverrideDuration
   */
  public BRelTime getMaxOverrideDuration() { return (BRelTime)get(maxOverrideDuration); }
  
  /**
   * Set the {@code maxOverrideDuration} property.
   * @see #maxOverrideDuration
   */
  public void setMaxOverrideDuration(BRelTime v) { set(maxOverrideDuration, v, null); }

  //endregion Property "maxOverrideDuration"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsOverride.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  ///////////////////////////////////////////////////////////
  // Object
  ///////////////////////////////////////////////////////////
  
  public String toString(Context ctx) { 
	  
	  // value is looked up by name, so any subclass that defines it is shown without overriding
	  // this method.
	  BValue v = this.get("value");
	  String value = null; 
	  if(v != null) {
		  value = v.toString(ctx);
	  }

	  String expire = getExpireTime().toString(ctx);
	  
	  // Without a value slot only the expire time is printed.
	  if(value == null) {
		  return expire;
	  } else {
		  // Output is the value text, then " : ", then the expire time text.
		  return value + " : " + expire;
	  }

  }
  
  String valueToString(Context cx) {
	  return null;
  }

}

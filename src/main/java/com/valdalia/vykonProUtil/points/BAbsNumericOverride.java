package com.valdalia.vykonProUtil.points;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Override parameter holding a numeric value and an absolute expire time.
 */
public class BAbsNumericOverride extends BAbsOverride
{
	  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	    //region Property "value"

	    /**
	     * Slot for the {@code value} property.
	     * @see #getValue
	     * @see #setValue
	     */
	    public static final Property value = newProperty(0, 0, null);
	    
	    /**
	     * Get the {@code value} property.
	     * @see #value
	     */
	    public double getValue() { return getDouble(value); }
	    
	    /**
	     * Set the {@code value} property.
	     * @see #value
	     */
	    public void setValue(double v) { setDouble(value, v, null); }

	    //endregion Property "value"

	    //region Type

	    @Override
	    public Type getType() { return TYPE; }
	    public static final Type TYPE = Sys.loadType(BAbsNumericOverride.class);

	    //endregion Type

	  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	  ////////////////////////////////////////////////////////////////
	  // Constructors
	  ////////////////////////////////////////////////////////////////
	  public BAbsNumericOverride(BAbsTime expireTime, double value) { 
		  setExpireTime(expireTime);
		  setValue(value);
	  }
	  
	  /**
	   * expireTime defaults to the current time.
	   */
	  public BAbsNumericOverride(double value) {
		  setValue(value);
		  setExpireTime(Clock.time());
	  }
	  
	  /**
	   * With expireTime at construction time, an unchanged default forwards as a zero-duration
	   * override.
	   */
	  public BAbsNumericOverride() { 
		  setExpireTime(Clock.time());
	  }
	  
}

/*
 * Adds a dynamic enum value property to the absolute-expiry override from BAbsOverride; each
 * constructor sets the inherited expire time from its time argument or from the current clock
 * time.
 */
package com.valdalia.vykonProUtil.points;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAbsEnumOverride extends BAbsOverride {

	
    public BDynamicEnum getValue() {
        return (BDynamicEnum)get(value);
    }

    public void setValue(BDynamicEnum v) {
        set(value, v, null);
    }
    
    /**
     * Holds BDynamicEnum.DEFAULT until a constructor or setValue replaces it; the no-argument
     * constructor leaves this default in place.
     */
    public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);


    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType( BAbsEnumOverride.class);

    public BAbsEnumOverride(BAbsTime time, BDynamicEnum v) {
        super();
        setExpireTime(time);
        setValue(v);
    }
    public BAbsEnumOverride(BDynamicEnum v) {
        super();
        setValue(v);
        setExpireTime(Clock.time());
    }
    public BAbsEnumOverride() {
        super();
        setExpireTime(Clock.time());
    }
    
}

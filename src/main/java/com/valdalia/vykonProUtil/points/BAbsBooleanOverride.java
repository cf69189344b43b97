/*
 * Adds a boolean value property to the absolute-expiry override from BAbsOverride; each
 * constructor fills the inherited expire time, either from its time argument or from the current
 * clock time.
 */
package com.valdalia.vykonProUtil.points;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAbsBooleanOverride extends BAbsOverride {
    
    public boolean getValue() {
        return getBoolean(value);
    }

    public void setValue(boolean v) {
        setBoolean(value, v, null);
    }
    
    public static final Property value = newProperty(0, false, null);

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BAbsBooleanOverride.class);

    public BAbsBooleanOverride(BAbsTime time, boolean v) {
        super();
        setExpireTime(time);
        setValue(v);
    }
    /**
     * Without an explicit time, expiry is the moment of construction, so the override starts out
     * already at its end time.
     */
    public BAbsBooleanOverride(boolean v) {
        super();
        setValue(v);
        setExpireTime(Clock.time());
    }
    public BAbsBooleanOverride() {
        super();
        setExpireTime(Clock.time());
    }

}

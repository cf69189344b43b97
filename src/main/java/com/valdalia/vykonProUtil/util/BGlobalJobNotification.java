/*
 * Final notification that carries one ord property pointing at a job. The ord defaults to the null
 * ord and can be supplied at construction or set later.
 */
package com.valdalia.vykonProUtil.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

public final class BGlobalJobNotification
  extends BNotification
{
  /** Empty constructor. */
  public BGlobalJobNotification(){}

  /** Constructor with job ord. */
  public BGlobalJobNotification(BOrd jobOrd)
  {
    // Routes through the property setter, so the constructor stores the ord exactly as a later
    // setJobOrd call would.
    setJobOrd(jobOrd);
  }

  public final BOrd getJobOrd() { return (BOrd)get(jobOrd); }

  public final void setJobOrd(BOrd v) { set(jobOrd, v, null); }

  public final Type getType()
  {
    return TYPE;
  }
  public static final Property jobOrd = newProperty(0, BOrd.NULL, null);

  public static final Type TYPE = Sys.loadType(BGlobalJobNotification.class);
}

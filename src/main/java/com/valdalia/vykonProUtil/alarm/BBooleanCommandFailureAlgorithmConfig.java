package com.valdalia.vykonProUtil.alarm;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BBooleanCommandFailureAlgorithmConfig contains the feedbackValue property
 */
public class BBooleanCommandFailureAlgorithmConfig extends BOffnormalAlgorithmConfig
{
  /**
   * The feedback value that the command is checked against.
   */
  public BStatusBoolean getFeedbackValue() { return (BStatusBoolean)get(feedbackValue); }
  public void setFeedbackValue(BStatusBoolean v) { set(feedbackValue, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanCommandFailureAlgorithmConfig.class);

  /**
   *  Slot for feedbackValue
   */
  public static final Property feedbackValue = newProperty(0, new BStatusBoolean(false), null);
}

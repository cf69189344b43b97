package com.valdalia.vykonProUtil.alarm;

import javax.baja.status.BStatusEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BEnumCommandFailureAlgorithmConfig contains the feedbackValue property
 */
public class BEnumCommandFailureAlgorithmConfig extends BOffnormalAlgorithmConfig
{
  /**
   * The feedback value that the command is checked against.
   */
  public BStatusEnum getFeedbackValue() { return (BStatusEnum)get(feedbackValue); }
  public void setFeedbackValue(BStatusEnum v) { set(feedbackValue, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumCommandFailureAlgorithmConfig.class);

  /**
   *  Slot for feedbackValue
   */
  public static final Property feedbackValue = newProperty(0, new BStatusEnum(), null);
}

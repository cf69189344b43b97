// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.*;

/** Settings of the offnormal check: the feedback value disagrees with the commanded value (held, not evaluated here). */
public class BBooleanCommandFailureAlgorithm extends BOffnormalAlgorithm
{
  public static final Property feedbackValue = newProperty(0, new BStatusBoolean(false), null);

  public BStatusBoolean getFeedbackValue() { return (BStatusBoolean)get(feedbackValue); }
  public void setFeedbackValue(BStatusBoolean v) { set(feedbackValue, v, null); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.*;

/** Settings of the offnormal check: the feedback value disagrees with the commanded value (held, not evaluated here). */
public class BEnumCommandFailureAlgorithm extends BOffnormalAlgorithm
{
  public static final Property feedbackValue = newProperty(0, new BStatusEnum(), null);

  public BStatusEnum getFeedbackValue() { return (BStatusEnum)get(feedbackValue); }
  public void setFeedbackValue(BStatusEnum v) { set(feedbackValue, v, null); }
}

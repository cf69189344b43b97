package com.valdalia.vykonProUtil.points;

import javax.baja.control.BNumericPoint;
import javax.baja.control.util.BNumericOverride;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Forwards commands to a numeric point, with an additional override action
 * that takes an absolute expire time.
 */
public class BAbsNumericWritableCommand 
	extends BComponent
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "pointOrd"

    /**
     * Slot for the {@code pointOrd} property.
     * @see #getPointOrd
     * @see #setPointOrd
     */
    public static final Property pointOrd = newProperty(64, BOrd.NULL, null);
    
    /**
     * Get the {@code pointOrd} property.
     * @see #pointOrd
     */
    public BOrd getPointOrd() { return (BOrd)get(pointOrd); }
    
    /**
     * Set the {@code pointOrd} property.
     * @see #pointOrd
     */
    public void setPointOrd(BOrd v) { set(pointOrd, v, null); }

    //endregion Property "pointOrd"

    //region Property "defaultTime"

    /**
     * Slot for the {@code defaultTime} property.
     * @see #getDefaultTime
     * @see #setDefaultTime
     */
    public static final Property defaultTime = newProperty(0, BRelTime.makeHours(1), BFacets.make(BFacets.MIN, BRelTime.makeSeconds(1)));
    
    /**
     * Get the {@code defaultTime} property.
     * @see #defaultTime
     */
    public BRelTime getDefaultTime() { return (BRelTime)get(defaultTime); }
    
    /**
     * Set the {@code defaultTime} property.
     * @see #defaultTime
     */
    public void setDefaultTime(BRelTime v) { set(defaultTime, v, null); }

    //endregion Property "defaultTime"

    //region Property "facets"

    /**
     * Slot for the {@code facets} property.
     * @see #getFacets
     * @see #setFacets
     */
    public static final Property facets = newProperty(7, BFacets.makeNumeric(), null);
    
    /**
     * Get the {@code facets} property.
     * @see #facets
     */
    public BFacets getFacets() { return (BFacets)get(facets); }
    
    /**
     * Set the {@code facets} property.
     * @see #facets
     */
    public void setFacets(BFacets v) { set(facets, v, null); }

    //endregion Property "facets"

    //region Property "fallback"

    /**
     * Slot for the {@code fallback} property.
     * @see #getFallback
     * @see #setFallback
     */
    public static final Property fallback = newProperty(7, 0.0, null);
    
    /**
     * Get the {@code fallback} property.
     * @see #fallback
     */
    public double getFallback() { return getDouble(fallback); }
    
    /**
     * Set the {@code fallback} property.
     * @see #fallback
     */
    public void setFallback(double v) { setDouble(fallback, v, null); }

    //endregion Property "fallback"

    //region Property "out"

    /**
     * Slot for the {@code out} property.
     * @see #getOut
     * @see #setOut
     */
    public static final Property out = newProperty(7, 0.0, null);
    
    /**
     * Get the {@code out} property.
     * @see #out
     */
    public double getOut() { return getDouble(out); }
    
    /**
     * Set the {@code out} property.
     * @see #out
     */
    public void setOut(double v) { setDouble(out, v, null); }

    //endregion Property "out"

    //region Action "emergencyOverride"

    /**
     * Slot for the {@code emergencyOverride} action.
     * @see #emergencyOverride(BDouble parameter)
     */
    public static final Action emergencyOverride = newAction(0, BDouble.DEFAULT, null);
    
    /**
     * Invoke the {@code emergencyOverride} action.
     * @see #emergencyOverride
     */
    public void emergencyOverride(BDouble parameter) { invoke(emergencyOverride, parameter, null); }

    //endregion Action "emergencyOverride"

    //region Action "emergencyAuto"

    /**
     * Slot for the {@code emergencyAuto} action.
     * @see #emergencyAuto()
     */
    public static final Action emergencyAuto = newAction(0, null);
    
    /**
     * Invoke the {@code emergencyAuto} action.
     * @see #emergencyAuto
     */
    public void emergencyAuto() { invoke(emergencyAuto, null, null); }

    //endregion Action "emergencyAuto"

    //region Action "override"

    /**
     * Slot for the {@code override} action.
     * @see #override(BNumericOverride parameter)
     */
    public static final Action override = newAction(Flags.OPERATOR, new BNumericOverride(), null);
    
    /**
     * Invoke the {@code override} action.
     * @see #override
     */
    public void override(BNumericOverride parameter) { invoke(override, parameter, null); }

    //endregion Action "override"

    //region Action "auto"

    /**
     * Slot for the {@code auto} action.
     * @see #auto()
     */
    public static final Action auto = newAction(Flags.OPERATOR, null);
    
    /**
     * Invoke the {@code auto} action.
     * @see #auto
     */
    public void auto() { invoke(auto, null, null); }

    //endregion Action "auto"

    //region Action "set"

    /**
     * Slot for the {@code set} action.
     * @see #set(BDouble parameter)
     */
    public static final Action set = newAction(Flags.OPERATOR, BDouble.DEFAULT, null);
    
    /**
     * Invoke the {@code set} action.
     * @see #set
     */
    public void set(BDouble parameter) { invoke(set, parameter, null); }

    //endregion Action "set"

    //region Action "absOverride"

    /**
     * Slot for the {@code absOverride} action.
     * @see #absOverride(BAbsNumericOverride parameter)
     */
    public static final Action absOverride = newAction(Flags.OPERATOR, new BAbsNumericOverride(), null);
    
    /**
     * Invoke the {@code absOverride} action.
     * @see #absOverride
     */
    public void absOverride(BAbsNumericOverride parameter) { invoke(absOverride, parameter, null); }

    //endregion Action "absOverride"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BAbsNumericWritableCommand.class);

    //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  BNumericPoint slave;

  /**
   * Listens to the resolved point so its fallback, out and facets stay mirrored on this command.
   */
  PointSubscriber pointSub;

  /**
   * Drops the point subscription on stop; slave is kept, so actions still forward to the last
   * resolved point.
   */
  public void stopped()
  {
    if (pointSub != null) pointSub.unsubscribeAll();
    pointSub = null;
  }
  
  /**
   * Resolves the point once the station is up, because changed() ignores edits made before this
   * component is running.
   */
  public void stationStarted()
  {
    initPoint();
  }
  
  public void changed(Property prop, Context context)
  {
    // Edits made while not running are picked up by stationStarted instead.
    if (!isRunning()) return; // execution should only occur if we are running

    if(prop == pointOrd) initPoint();  
  }
  
  /**
   * Resolves pointOrd to a numeric point, copies its fallback, out and facets, then subscribes for
   * later changes.
   */
  private final void initPoint()
  {
    // An unset ord returns here, leaving any earlier slave and subscription in place.
    if (getPointOrd() == BOrd.NULL) return;
    
    try
    {
      slave = (BNumericPoint) getPointOrd().resolve(this).get();
      // The point's fallback is a status numeric; only its double is kept and the status is
      // dropped.
      if(slave.get("fallback") != null) setFallback(((BStatusNumeric) slave.get("fallback")).getValue());
      setOut(slave.getOut().getValue());
      // Copying the facets gives the action editors the point's min, max and units through
      // getSlotFacets.
      if(slave.get("facets") != null) setFacets((BFacets) slave.get("facets"));
      if (pointSub != null) pointSub.unsubscribeAll();
      pointSub = new PointSubscriber();
      pointSub.subscribe(slave);
    }
    catch (Exception ex)
    { 
      // Any resolve, cast or read failure is only printed; no exception leaves this method.
      System.out.println(getSlotPath() + " couldn't resolve point ord");
      System.out.println(ex);
    }
    
  }
  
  /**
   * The value-taking actions use the point's mirrored facets, so their editors match the point.
   */
  public BFacets getSlotFacets(Slot slot)
  {
    if(slot == override || slot == emergencyOverride || slot == set || slot == absOverride )
      return getFacets();
    
    else
      return super.getSlotFacets(slot);
  }
  
  /**
   * Each forward looks the action up by name on the slave; with no resolved point it does nothing.
   */
  public void doEmergencyOverride(BDouble x, Context cx)
  {
    if (slave == null) return;
    slave.invoke(slave.getSlot("emergencyOverride").asAction(), x, cx);
  }

  public void doEmergencyAuto(Context cx)
  {
    if (slave == null) return;
    slave.invoke(slave.getSlot("emergencyAuto").asAction(), null, cx);
  }

  public void doOverride(BNumericOverride x, Context cx)
  {
    if (slave == null) return;

    slave.invoke(slave.getSlot("override").asAction(), x, cx);
  }

  public void doAuto(Context cx)
  {
    if (slave == null) return;
    slave.invoke(slave.getSlot("auto").asAction(), null, cx);
  }

  public void doSet(BDouble x, Context cx)
  {
    if (slave == null) return;

    slave.invoke(slave.getSlot("set").asAction(), x, cx);
  }
  
  /**
   * Turns the absolute expire time into the relative duration the point's override action takes.
   * Example: an expireTime 90 seconds after now gives a 90000 ms duration.
   */
  public void doAbsOverride(BAbsNumericOverride x, Context cx)
  {
    if (slave == null) return;
    
    /*
     * Convert BAbsNumericOverride to BNumericOverride and invoke on real point
     */
    BAbsTime now = Clock.time();
    
    // A missing expireTime or value leaves BAbsTime.NULL or 0 respectively.
    BAbsTime expireTime = BAbsTime.NULL;
    double newValue = 0;
    
    if(x != null && x.get("expireTime") != null)
      expireTime = x.getExpireTime();
    
    if(x != null && x.get("value") != null)
      newValue = x.getValue();
    
    // Duration stays 0 unless both times are set.
    long durationMillis = 0;
    if(now != BAbsTime.NULL && expireTime != BAbsTime.NULL)
      durationMillis = x.getExpireTime().getMillis() - now.getMillis();
    BRelTime duration = null;
    
    // An expire time at or before now, or none, sends no override: the point would take a zero
    // duration as permanent.
    if(durationMillis <= 0) {
      return;
    } else {
      duration = BRelTime.make(durationMillis);
    }
    
    BNumericOverride bNumericOverride = new BNumericOverride(duration, newValue);

    slave.invoke(slave.getSlot("override").asAction(), bNumericOverride, cx);
  }
  
  // Use default values from fallback and out
  public BValue getActionParameterDefault(Action action)
  {
    // set starts from the fallback; override, emergencyOverride and absOverride start from the
    // current out.
    BNumber policyNumber = null;           // this policy number is a number
                                           // containing the value and facets
                                           // that will be used to select the
                                           // value to pass to the invocation.
    
    if(action == set)
    {
      policyNumber = BDouble.make(getFallback());
    }
    else if(action == override || action == emergencyOverride || action == absOverride)
    {
      policyNumber = BDouble.make(getOut());
    }

    // Other actions skip clamping and use the inherited default.
    if(policyNumber != null) // null for any other action
    {
      double floorValue = Double.NEGATIVE_INFINITY; // assume no min or max
      double ceilingValue = Double.POSITIVE_INFINITY;
      double policyValue = policyNumber.getDouble();

      BFacets pointFacets = getFacets();
      BNumber minValue = (BNumber)pointFacets.getFacet(BFacets.MIN);
      
      if(minValue != null)
        floorValue = minValue.getDouble();

      BNumber maxValue = (BNumber)pointFacets.getFacet(BFacets.MAX);

      if(maxValue != null)
        ceilingValue = maxValue.getDouble();

      // Clamps the default into the facets' range; min is checked first. Example: out 120 with max
      // 100 defaults to 100, and -5 with min 0 defaults to 0.
      if ((minValue != null) && (policyValue < floorValue))
      {
        // The facet's own number is returned, not a copy of the value.
        policyNumber = minValue;
      }
      else if((maxValue != null) && (policyValue > ceilingValue))
      {
        policyNumber = maxValue;
      }
      
      // These two actions take the bare number as their parameter.
      if(action == emergencyOverride || action == set)
      {
        return policyNumber;
      }
      else if(action == override)
      {
        BNumericOverride x = new BNumericOverride(policyNumber.getDouble());
        x.setMaxOverrideDuration(getMaxOverrideDuration());
        return x;
      }
      else if (action == absOverride)
      {
         
        // Default expiry is defaultTime after the default is built; with the 1 hour default, one
        // hour from now.
        BAbsTime expTime = Clock.time().add(getDefaultTime());

        BAbsNumericOverride x = new BAbsNumericOverride(expTime, policyNumber.getDouble());
        x.setMaxOverrideDuration(getMaxOverrideDuration());
        return x; 
      }
    }
    
    return super.getActionParameterDefault(action);
  }
  
  /**
   * The maximum override duration is retrieved from the containing station, if
   * possible.  If this sysInfo expansion is not available, then use a default.
   */
  BRelTime getMaxOverrideDuration()
  {
    // BRelTime.DEFAULT is returned whenever neither source gives a value or anything throws.
    BRelTime result = BRelTime.DEFAULT;
    try
    {
      // Look to the facets mirrored from the point for the maxOverrideDuration
      BObject overDur = getFacets().get("maxOverrideDuration");
      // A maxOverrideDuration facet mirrored from the point takes priority over the station
      // setting.
      if (overDur instanceof BRelTime)
      {
        result = (BRelTime) overDur;
      }
      else
      {
        BOrd ord = BOrd.make("station:|slot:/");
        BStation station = (BStation)ord.get(this);
        
        // A station that is not running has its slots loaded and leased so sysInfo can be read.
        if (!station.isRunning())
        {
          station.loadSlots();
          station.lease();
        }
        BFacets facets = (BFacets)station.get("sysInfo");
        // Keeps the current result when sysInfo has no maxOverrideDuration.
        result = (BRelTime)facets.get("maxOverrideDuration", result);
      }
    }
    catch (Exception e) { result = BRelTime.DEFAULT; }
    return result;
  }
 
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("control/numericPoint.png");
  
  /**
   * Copies the point's fallback, out and facets onto this command whenever they change.
   */
  private class PointSubscriber extends Subscriber
  {
    public void event(BComponentEvent event)
    {
      if (event.getId() == BComponentEvent.PROPERTY_CHANGED)
      {
        if(event.getSlotName().equals("fallback"))
        {
          // Fallback is unwrapped from its status numeric, as in initPoint.
          double newFallback = ((BStatusNumeric) slave.get("fallback")).getValue();
          setFallback(newFallback);
        }
        if(event.getSlotName().equals("out"))
        {
          setOut(slave.getOut().getValue());
        }        
        if(event.getSlotName().equals("facets"))
        {
          setFacets(slave.getFacets());
        }        
      }
    }
  }

  ///////////////////////////////////////////////////////////
  // Nested Classes
  ///////////////////////////////////////////////////////////
  static final class OwnerReference {
	/**
	 * Holds the command that created it; set once and never reassigned.
	 */
	final BAbsNumericWritableCommand owner;
	OwnerReference(BAbsNumericWritableCommand owner) {
		this.owner = owner;
	}
  }
}

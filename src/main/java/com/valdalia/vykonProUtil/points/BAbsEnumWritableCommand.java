package com.valdalia.vykonProUtil.points;

import javax.baja.control.BEnumPoint;
import javax.baja.control.util.BEnumOverride;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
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
 * Forwards commands to an enum point, with an additional override action
 * that takes an absolute expire time.
 */
public class BAbsEnumWritableCommand
  extends BComponent
{


// 
// Properties
// 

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
  public static final Property facets = newProperty(7, BFacets.makeEnum(), null);
  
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
  public static final Property fallback = newProperty(7, BDynamicEnum.make(0), null);
  
  /**
   * Get the {@code fallback} property.
   * @see #fallback
   */
  public BDynamicEnum getFallback() { return (BDynamicEnum)get(fallback); }
  
  /**
   * Set the {@code fallback} property.
   * @see #fallback
   */
  public void setFallback(BDynamicEnum v) { set(fallback, v, null); }

  //endregion Property "fallback"

  //region Property "out"

  /**
   * Slot for the {@code out} property.
   * @see #getOut
   * @see #setOut
   */
  public static final Property out = newProperty(7, BDynamicEnum.make(0), null);
  
  /**
   * Get the {@code out} property.
   * @see #out
   */
  public BDynamicEnum getOut() { return (BDynamicEnum)get(out); }
  
  /**
   * Set the {@code out} property.
   * @see #out
   */
  public void setOut(BDynamicEnum v) { set(out, v, null); }

  //endregion Property "out"

  //region Action "emergencyOverride"

  /**
   * Slot for the {@code emergencyOverride} action.
   * @see #emergencyOverride(BDynamicEnum parameter)
   */
  public static final Action emergencyOverride = newAction(0, BDynamicEnum.DEFAULT, null);
  
  /**
   * Invoke the {@code emergencyOverride} action.
   * @see #emergencyOverride
   */
  public void emergencyOverride(BDynamicEnum parameter) { invoke(emergencyOverride, parameter, null); }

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
   * @see #override(BEnumOverride parameter)
   */
  public static final Action override = newAction(Flags.OPERATOR, new BEnumOverride(), null);
  
  /**
   * Invoke the {@code override} action.
   * @see #override
   */
  public void override(BEnumOverride parameter) { invoke(override, parameter, null); }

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
  
  //region Action "absOverride"

  /**
   * Slot for the {@code absOverride} action.
   * @see #absOverride(BAbsEnumOverride parameter)
   */
  public static final Action absOverride = newAction(Flags.OPERATOR, new BAbsEnumOverride(), null);
  
  /**
   * Invoke the {@code absOverride} action.
   * @see #absOverride
   */
  public void absOverride(BAbsEnumOverride parameter) { invoke(absOverride, parameter, null); }

  //endregion Action "absOverride"

  //region Action "set"

  /**
   * Slot for the {@code set} action.
   * @see #set(BDynamicEnum parameter)
   */
  public static final Action set = newAction(Flags.OPERATOR, BDynamicEnum.DEFAULT, null);
  
  /**
   * Invoke the {@code set} action.
   * @see #set
   */
  public void set(BDynamicEnum parameter) { invoke(set, parameter, null); }

  //endregion Action "set"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsEnumWritableCommand.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  BEnumPoint slave;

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

    if (prop == pointOrd) initPoint();
    
  }
  
  /**
   * Resolves pointOrd to an enum point, copies its fallback, out and facets, then subscribes for
   * later changes.
   */
  private final void initPoint()
  {
    // An unset ord returns here, leaving any earlier slave and subscription in place.
    if (getPointOrd() == BOrd.NULL) return;
    
    try
    {
      slave = (BEnumPoint) getPointOrd().resolve(this).get();
      // The point's fallback is a status enum; only its enum is kept and the status is dropped.
      if(slave.get("fallback") != null) setFallback(BDynamicEnum.make(((BStatusEnum) slave.get("fallback")).getEnum()));
      setOut(slave.getOut().getValue());
      // Copying the facets gives the action editors the point's range and tags through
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
  public void doEmergencyOverride(BDynamicEnum x, Context cx)
  {
    if (slave == null) return;
    slave.invoke(slave.getSlot("emergencyOverride").asAction(), x, cx);
  }

  public void doEmergencyAuto(Context cx)
  {
    if (slave == null) return;
    slave.invoke(slave.getSlot("emergencyAuto").asAction(), null, cx);
  }

  public void doOverride(BEnumOverride x, Context cx)
  {
    if (slave == null) return;

    slave.invoke(slave.getSlot("override").asAction(), x, cx);
  }

  public void doAuto(Context cx)
  {
    if (slave == null) return;
    slave.invoke(slave.getSlot("auto").asAction(), null, cx);
  }
  
  /**
   * Turns the absolute expire time into the relative duration the point's override action takes.
   * Example: an expireTime 90 seconds after now gives a 90000 ms duration.
   */
  public void doAbsOverride(BAbsEnumOverride x, Context cx)
  {
    if (slave == null) return;
    
    /*
     * Convert BAbsEnumOverride to BEnumOverride and invoke on real point
     */
    BAbsTime now = Clock.time();
    
    // A missing expireTime or value leaves BAbsTime.NULL or enum 0 respectively.
    BAbsTime expireTime = BAbsTime.NULL;
    BDynamicEnum newValue = BDynamicEnum.make(0);
    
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
    
    BEnumOverride bEnumOverride = new BEnumOverride(duration, newValue);

    slave.invoke(slave.getSlot("override").asAction(), bEnumOverride, cx);
  }

  
  public void doSet(BDynamicEnum x, Context cx)
  {
    if (slave == null) return;

    slave.invoke(slave.getSlot("set").asAction(), x, cx);
  }

  
  // Use default values from fallback and out
  public BValue getActionParameterDefault(Action action)
  {
    // set defaults to the fallback; override and emergencyOverride default to the current out.
    if(action == set)
    {
      return getFallback();
    }
    else if(action == override)
    {
      BEnumOverride x = new BEnumOverride(getOut());
      x.setMaxOverrideDuration(getMaxOverrideDuration());
      return x;
    }
    else if(action == emergencyOverride)
    {
      return getOut();
    }
    else if (action == absOverride)
    {
       
      // Default expiry is defaultTime after the default is built; with the 1 hour default, one
      // hour from now.
      BAbsTime expTime = Clock.time().add(getDefaultTime());

      BAbsEnumOverride x = new BAbsEnumOverride(expTime, getOut());
      x.setMaxOverrideDuration(getMaxOverrideDuration());
      return x; 
    }
    else
    {
      return super.getActionParameterDefault(action);
    }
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
  private static final BIcon icon = BIcon.std("control/enumPoint.png");
  
  /**
   * Copies the point's fallback, out and facets onto this command whenever they change.
   */
  private class PointSubscriber extends Subscriber
  {
    public void event(BComponentEvent event)
    {
      if (event.getId() == BComponentEvent.PROPERTY_CHANGED)
      {
        // Fallback is unwrapped from its status enum, as in initPoint.
        if(event.getSlotName().equals("fallback"))
        {
          BDynamicEnum newFallback = BDynamicEnum.make(((BStatusEnum) slave.get("fallback")).getEnum());
          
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
	final BAbsEnumWritableCommand owner;
	OwnerReference(BAbsEnumWritableCommand owner) {
		this.owner = owner;
	}
  }
}

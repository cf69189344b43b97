package com.valdalia.vykonProUtil.points;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.util.BOverride;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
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
 * Proxy for the boolean point named by pointOrd. It mirrors that point's fallback, out and facets,
 * and forwards each action to the point's slot of the same name.
 */
public class BAbsBooleanWritableCommand extends BComponent  {

	//pointOrd
	public BOrd getPointOrd() { return (BOrd)get(pointOrd); }

	/**
	 * Ord of the slave point linked to this command point
	 */
	public static final Property pointOrd = newProperty(64, BOrd.NULL, null);

	/**
	 * Setting a new ord on a running component resolves the slave again through changed.
	 */
	public void setPointOrd(BOrd v) { set(pointOrd, v, null); }

	//defaultTime

	/**
	 * Default duration used for the absActive/absInactive parameter defaults.
	 */
	public static final Property  defaultTime = newProperty(0, BRelTime.makeHours(1), BFacets.make("min", BRelTime.makeSeconds(1)));
	
	public BRelTime getDefaultTime() { return (BRelTime)get(defaultTime);  }
	public void     setDefaultTime(BRelTime v)  { set(defaultTime, v, null); }
	
	//facets
	public final static Property facets = newProperty(7, BFacets.makeBoolean(), null);
	
	public BFacets getFacets() { return (BFacets)get(facets);  }
	public void setFacets(BFacets v)  { set(facets, v, null); }
	
	//fallback

	public boolean getFallback() { return getBoolean(fallback); }

	public void setFallback(boolean v) { setBoolean(fallback, v, null); }
	/**
	 * Copy of the fallback value of our slave point
	 */
	public static final Property fallback = newProperty(7, false, null);

	//out

	public boolean getOut() { return getBoolean(out); }

	public void setOut(boolean v) { setBoolean(out, v, null); }

	/**
	 * Copy of the last "out" value of the slave point
	 */
	public static final Property out = newProperty(7, false, null);

	//emergencyActive
	
	 public void emergencyActive() { invoke(emergencyActive, null, null); }
	
	/**
	 * @see #doEmergencyActive
	 */
	public static final Action emergencyActive = newAction(0, null);

	//emergencyInactive

	public void emergencyInactive() { invoke(emergencyInactive, null, null); }

	/**
	 * @see #doEmergencyInactive
	 */
	public static final Action emergencyInactive = newAction(0, null);
	
	//emergencyAuto
	
	public void emergencyAuto() { invoke(emergencyAuto, null, null); }
	
	/**
	 * @see #doEmergencyAuto
	 */
	public static final Action emergencyAuto = newAction(0, null);
	
	//active

	public void active(BOverride v) { invoke(active, v, null); }

	/**
	 * @see #doActive
	 */
	public static final Action active = 
			newAction(Flags.OPERATOR, new BOverride(), null);

	//inactive

	public void inactive(BOverride v) { invoke(inactive, v, null); }

	/**
	 * @see #doInactive
	 */
	public static final Action inactive = newAction(Flags.OPERATOR, new BOverride(), null);

	//auto

	public void auto() { invoke(auto, null, null); }

	/**
	 * @see #doAuto
	 */
	public static final Action auto = newAction(Flags.OPERATOR, null);
	
	//absActive

	public void absActive(BAbsOverride v) { invoke(absActive, v, null); }

	/**
	 * @see #doAbsActive
	 */
	public static final Action absActive = newAction(Flags.OPERATOR, new BAbsOverride(), null);

	//absInactive

	public void absInactive(BAbsOverride v) { invoke(absInactive, v, null); }

	/**
	 * @see #doAbsInactive
	 */
	public static final Action absInactive = newAction(Flags.OPERATOR, new BAbsOverride(), null);

	//set

	public void set(BBoolean v) { invoke(set, v, null); }

	/**
	 * @see #doSet
	 */
	public static final Action set = newAction(Flags.OPERATOR, BBoolean.FALSE, null);

	//cancel min timer
	
	public void cancelMinTimer() { invoke(cancelMinTimer, null, null); }
 
    public static final Action cancelMinTimer = newAction(Flags.HIDDEN, null);
	
	/////////////////////////////////////////////////////////////////
	// Actions
	/////////////////////////////////////////////////////////////////

//EMERGENCY FUNCTIONS
	/**
     * Invokes emergencyActive on the slave point.
     */
    public void doEmergencyActive(Context cx) {
    	// slave stays null until pointOrd resolves, so every forwarding action does nothing before
    	// then.
    	if (slave == null) return;
	       // The emergency actions pass a fixed argument: true here, and false for
	       // emergencyInactive.
	       slave.invoke(slave.getSlot("emergencyActive").asAction(), BBoolean.make(true), cx);
      }
      
      /**
       * Invokes emergencyInactive on the slave point.
       */
      public void doEmergencyInactive(Context cx) {
    	if (slave == null) return;
	       slave.invoke(slave.getSlot("emergencyInactive").asAction(), BBoolean.make(false), cx);
    }
	
	 /**
  * Invokes emergencyAuto on the slave point.
  */
    public void doEmergencyAuto(Context cx) {
    	if (slave == null) return;
	       slave.invoke(slave.getSlot("emergencyAuto").asAction(), null, cx);
    }
	      
 //END EMERGENCY FUNCTIONS
      
      /**
       * Invokes active on the slave point with the given override.
       */
      public void doActive(BOverride value, Context cx) {
    	if (slave == null) return;
	    slave.invoke(slave.getSlot("active").asAction(), value, cx);
    }

      /**
       * Invokes inactive on the slave point with the given override.
       */
    public void doInactive(BOverride value, Context cx) {
    	if (slave == null) return;
      	slave.invoke(slave.getSlot("inactive").asAction(), value, cx);
    }

    /**
     * Invokes auto on the slave point.
     */
    public void doAuto(Context cx) {
    	if (slave == null) return;
       	slave.invoke(slave.getSlot("auto").asAction(), null, cx);
    }

	/**
     * Converts the absolute expire time into a relative duration
     * and invokes active on the slave point with it.
     */
    public void doAbsActive(BAbsOverride value, Context cx) {
    	// Example: now is 10:00:00 and expireTime is 10:30:00, so delta is 1,800,000 ms and the
    	// slave gets a 30-minute override.
    	if (slave == null) return;
        BAbsTime now = Clock.time();
        BAbsTime override_end_time = BAbsTime.NULL;
        
        // If value is null or has no expireTime, the end time stays NULL and delta stays 0.
        if(value!=null) {
        	if(value.get("expireTime")!=null) {
        		override_end_time = value.getExpireTime();
        	}
        }

        long delta = 0;
        
        if(now!=BAbsTime.NULL&&override_end_time!=BAbsTime.NULL) {
        	delta = value.getExpireTime().getMillis() - now.getMillis();
        }

		BRelTime relTime = null;
		// An expiry at or before now, or none, sends no override: the slave would take a zero
		// duration as permanent.
		if (delta <= 0)
		  return;
		else
		   relTime = BRelTime.make(delta);

		// Only the computed duration is passed on; no other field of value reaches the slave.
		BOverride to_send = new BOverride();
		to_send.setDuration(relTime);
		slave.invoke(slave.getSlot("active").asAction(), to_send, cx);
    }

    
    /**
     * Converts the absolute expire time into a relative duration
     * and invokes inactive on the slave point with it.
     */
    public void doAbsInactive(BAbsOverride value, Context cx) {
    	// Same conversion as doAbsActive, but sent to the slave's inactive action.
    	if (slave == null) return;
        BAbsTime now = Clock.time();
        BAbsTime override_end_time = BAbsTime.NULL;
        
        if(value!=null) {
        	if(value.get("expireTime")!=null) {
        		override_end_time = value.getExpireTime();
        	}
        }

        long delta = 0;
        
        if(now!=BAbsTime.NULL&&override_end_time!=BAbsTime.NULL) {
        	delta = value.getExpireTime().getMillis() - now.getMillis();
        }

		BRelTime relTime = null;
		if (delta <= 0)
		  return;
		else
		   relTime = BRelTime.make(delta);

		BOverride to_send = new BOverride();
		to_send.setDuration(relTime);
		slave.invoke(slave.getSlot("inactive").asAction(), to_send, cx);
     }

    /**
     * Invokes set on the slave point with the given value.
     */
    public void doSet(BBoolean value, Context cx) {
    	if (slave == null) return;
      	slave.invoke(slave.getSlot("set").asAction(), value, cx);
     }
    
    public void doCancelMinTimer(Context cx) {
    	if (slave == null) return;
      	slave.invoke(slave.getSlot("cancelMinTimer").asAction(), null, cx);
     }

	public BValue getActionParameterDefault(Action action)
    {
      if (action == set) 
      {
        // The suggested value for set is the fallback mirrored from the slave.
        return BBoolean.make(getFallback());
      }
      else if (action == active||action == inactive) 
      {
    	  BOverride override = new BOverride();
    	  override.setMaxOverrideDuration(getMaxOverrideDuration());
    	  return override;
      }
      else if (action == absActive||action == absInactive) 
      {
    	  // With the default defaultTime of one hour, the suggested expiry is one hour from now.
    	  BAbsTime now_abstime = Clock.time().add(getDefaultTime());    	  
    	  BAbsOverride abs_override = new BAbsOverride();
    	  abs_override.setExpireTime(now_abstime);
    	  abs_override.setMaxOverrideDuration(getMaxOverrideDuration());
    	  return abs_override;
      }
      else 
        return super.getActionParameterDefault(action);
    }

	/////////////////////////////////////////////////////////////////
	// Runtime
	/////////////////////////////////////////////////////////////////
    
    private class PointSubscriber extends Subscriber
    {
      @Override
	public void event(BComponentEvent event)
      {
	    // Keeps fallback, out and facets in step with the slave, so action defaults and editors
	    // follow its later changes.
	    if ( event.getId() == BComponentEvent.PROPERTY_CHANGED)
	    {
	          if ( event.getSlotName().equals("fallback") )
	          {
	          	BStatusBoolean sfb = (BStatusBoolean)slave.get("fallback");
	              setFallback(sfb.getValue());
	          }
	         
	          if ( event.getSlotName().equals("out") )  //register out of slave pt
		        setOut(slave.getOut().getValue());
	          
	          if ( event.getSlotName().equals("facets") )
		        setFacets(slave.getFacets());
	    }
      }
    }
	
    @Override
	public void	 	   changed(Property p, Context cx)
    {
    	// Changes are ignored until the component is running; stationStarted covers the ord
    	// present at start.
    	if (!this.isRunning()) return;
        if(p==pointOrd) initPoint();
    }
    
    private final void initPoint()
    {
    	// A NULL ord leaves slave and the mirrored values unchanged.
    	if (getPointOrd() == BOrd.NULL) return;
    	  
    	try
        {
          slave = (BBooleanPoint)getPointOrd().resolve(this).get();
          BStatusBoolean sfb = (BStatusBoolean)slave.get("fallback");
          if (sfb != null)
          {
      		  setFallback(((BStatusBoolean)slave.get("fallback")).getValue());
          }
      	  // Current values are copied before subscribing, so only later changes arrive through
      	  // PointSubscriber.
      	  setOut(slave.getOut().getValue());
      	  BFacets sf = (BFacets)slave.get("facets");
      	  if (sf != null)
      	  {
      		  setFacets((BFacets)slave.get("facets"));
      	  }
          if (pointSub != null) pointSub.unsubscribeAll();
          pointSub = new PointSubscriber();   //Watch for future changes in the slave 
          pointSub.subscribe(slave);
        }
        catch(Exception e)
        {
	      // Failures are printed and not rethrown, so station start and ord edits carry on.
	      System.out.println(getSlotPath() + " couldn't resolve point ord");
	      System.out.println(e);
        }
    }
    
    @Override
	public void  stationStarted() { initPoint(); }
    @Override
	public void     stopped()                                   { if (pointSub != null) pointSub.unsubscribeAll(); pointSub = null; }

    /**
     * The command actions take their facets from this component's facets,
     * which are copied from the slave point.
     */
    @Override
	public BFacets getSlotFacets(Slot slot)
    {
        // These actions are edited with the facets copied from the slave. cancelMinTimer and the
        // emergency actions use the inherited facets.
        if (slot == active || slot == inactive   || slot == set ||
        		slot == absActive || slot == absInactive  )
            return getFacets();
		return super.getSlotFacets(slot);
    }
    
	BBooleanPoint slave;
	PointSubscriber pointSub;
	
	public BIcon getIcon() { return icon; }
	private static final BIcon icon = BIcon.std("control/booleanPoint.png");

	
	/**
	 * Type support.
	 */
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAbsBooleanWritableCommand.class);

	//max override duration from our facets, otherwise from the station's sysInfo
	BRelTime getMaxOverrideDuration() {
		BRelTime mot = BRelTime.DEFAULT;
		// Any exception returns the value found so far, which at worst is BRelTime.DEFAULT.
		try {
			// Lookup order: a maxOverrideDuration entry in facets, then the station's sysInfo,
			// then BRelTime.DEFAULT.
			BObject o = getFacets().get("maxOverrideDuration");
			if(o instanceof BRelTime) mot = (BRelTime)o;
			else {
				BStation station = (BStation) BOrd.make("station:|slot:/").get(this);					
				// A station that is not yet running has its slots loaded and leased so that
				// sysInfo can be read.
				if (!station.isRunning()) {
					station.loadSlots();
					station.lease();
				}
				BFacets si = (BFacets)station.get("sysInfo");	
				mot = (BRelTime) si.get("maxOverrideDuration", mot);				
			}
		}
		catch (Exception e) {}
		return mot;
	}

	/**
	 * Holds only a reference to its owning command, with no other state or behavior.
	 */
	static final class OwnerReference
	{
	  final BAbsBooleanWritableCommand    owner;

	  OwnerReference(BAbsBooleanWritableCommand instance)
	  {
	    owner = instance;
	  }
	}
}

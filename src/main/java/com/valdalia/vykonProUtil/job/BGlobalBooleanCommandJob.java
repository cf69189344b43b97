/*
 * Runs one boolean command, chosen by an ordinal of BBooleanCommandEnum, over an array of control
 * points as a job posted to the worker of the BVykonProService instance. The constructor fixes the
 * points, the command ordinal and an optional argument value. run then walks the points in order,
 * calling BBooleanWritable methods on writable points and invoking action slots on the rest,
 * logging a success or failure line per point and reporting progress in steps. The canceled flag
 * is read only before and after the loop.
 */
package com.valdalia.vykonProUtil.job;

import com.valdalia.vykonPro.util.BVykonProService;
import com.valdalia.vykonProUtil.enums.BBooleanCommandEnum;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.util.BOverride;
import javax.baja.job.JobCancelException;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BGlobalBooleanCommandJob allows the user to provide a list of and batch boolean points to execute BooleanWritable
 *	Commands on
 * 
 */

public class BGlobalBooleanCommandJob
  extends BGlobalJob
{
  
  
  /**
   * Method getType
   * overrides BComponent.getType()
   */
  public Type getType()
  {
    return TYPE;
  }
  
  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BGlobalBooleanCommandJob.class);


  
  /**
   * Returns quietly when the component is not alive, before any log line or progress report.
   */
  public void run(Context x) throws Exception {
    if (!this.isAlive()) return;
      
    // A job already canceled throws here, before any point is touched.
    if (this.canceled) throw new JobCancelException();
    
    boolean done = false;
    log().start("Starting to process global boolean command");
    
    // totalPoints is used only as the divisor for progress; clamping it to at least 1 keeps that
    // division defined.
    int totalPoints = points.length;
    int percentWork = 0;
    if (totalPoints <= 0 ) totalPoints = 1;    
    
    if(points.length > 0) {      
      for (int i=0; i<points.length; i++) {
        // Progress is posted before every BATCH_SIZE-th point, counted from the first. With 50
        // points, percentWork is 0, 20 and 40 at those moments, giving 0, 40 and 80 percent; 100
        // is never posted here.
        if ((percentWork % BATCH_SIZE) == 0) {
          int percentDone = (int)(((float)percentWork / (float)totalPoints) * 100);
          
          progress(percentDone);
        }
        percentWork++;
        
        try {
        
          // Precondition: every point that reports itself writable must be a BBooleanWritable. Any
          // other writable point raises ClassCastException at the cast, which the catch below does
          // not handle, so run ends there.
          if (points[i].isWritablePoint()) {
            BBooleanWritable writablePoint = (BBooleanWritable)points[i];            
            
            // The switch has no default, so an ordinal outside 0 to 7 sends no command and logs
            // nothing, yet the point still counts toward done.
            switch (action) {
              case BBooleanCommandEnum.EMERGENCY_ACTIVE:  writablePoint.emergencyActive (); log().success("emergency active " + points[i].getSlotPath()); break;
              case BBooleanCommandEnum.EMERGENCY_INACTIVE:  writablePoint.emergencyInactive (); log().success("emergency inactive " + points[i].getSlotPath()); break;
              case BBooleanCommandEnum.EMERGENCY_AUTO: writablePoint.emergencyAuto (); log().success("emergency auto " + points[i].getSlotPath()); break;
              // ACTIVE and INACTIVE need value to be a BOverride, and SET needs a BBoolean; the
              // emergency, auto and cancelMinTimer commands ignore value.
              case BBooleanCommandEnum.ACTIVE:  writablePoint.active ( (BOverride) value); log().success("override active " + points[i].getSlotPath()); break;
              case BBooleanCommandEnum.INACTIVE:  writablePoint.inactive ( (BOverride) value); log().success("override inactive " + points[i].getSlotPath()); break;
              case BBooleanCommandEnum.AUTO:  writablePoint.auto (); log().success("auto " + points[i].getSlotPath()); break;
              case BBooleanCommandEnum.SET:  writablePoint.set( (BBoolean) value); log().success("set " + points[i].getSlotPath() + " to " + value); break;
              case BBooleanCommandEnum.CANCEL_MIN_TIMER:  writablePoint.cancelMinTimer (); log().success("canceled min timer " + points[i].getSlotPath()); break;
              
            }
          } else {
            // For other points, each command looks up an action slot first by its
            // lower-case-initial name and then by a second spelling, and invokes the first one
            // found with null or the cast value as argument. If neither slot exists, a failure
            // line is logged but no exception is raised. CANCEL_MIN_TIMER has no case here, so it
            // is skipped silently for these points while they still count toward done.
            switch (action) {
              case BBooleanCommandEnum.EMERGENCY_ACTIVE:   if (points[i].getAction("emergencyActive") != null) {
                          points[i].invoke(points[i].getSlot("emergencyActive").asAction(), null);
                          log().success("emergency active " + points[i].getSlotPath());
                        }
                        else if (points[i].getAction("Emergency$20Active") != null) {
                          points[i].invoke(points[i].getSlot("Emergency$20Active").asAction(), null);
                          log().success("emergency active " + points[i].getSlotPath());
                        }
                        else {
                          log().failed(points[i].getSlotPath() + " doesn't have an emergencyOverride action");
                        }
                        break;
              case BBooleanCommandEnum.EMERGENCY_INACTIVE:   if (points[i].getAction("emergencyInactive") != null) {
                          points[i].invoke(points[i].getSlot("emergencyInactive").asAction(), null);
                          log().success("emergency inactive " + points[i].getSlotPath());
                        }
                        else if (points[i].getAction("Emergency$20Inactive") != null) {
                          points[i].invoke(points[i].getSlot("Emergency$20Inactive").asAction(), null);
                          log().success("emergency inactive " + points[i].getSlotPath());
                        }
                        else {
                          log().failed(points[i].getSlotPath() + "doesn't have an emergency inactive action");
                        }
                        break;
              case BBooleanCommandEnum.EMERGENCY_AUTO:   if (points[i].getAction("emergencyAuto") != null) {
                          points[i].invoke(points[i].getSlot("emergencyAuto").asAction(), null);
                          log().success("emergency auto " + points[i].getSlotPath());
                        }
                        else if (points[i].getAction("Emergency$20Auto") != null) {
                          points[i].invoke(points[i].getSlot("Emergency$20Auto").asAction(), null);
                          log().success("emergency override " + points[i].getSlotPath() + " to " + value);
                        }
                        else {
                          log().failed(points[i].getSlotPath() + " doesn't have an emergencyOverride action");
                        }
                        break;
              case BBooleanCommandEnum.ACTIVE:   if (points[i].getAction("active") != null) {
                          points[i].invoke(points[i].getSlot("active").asAction(), (BOverride)value);
                          log().success("override active " + points[i].getSlotPath());
                        }
                        else if (points[i].getAction("Active") != null) {
                          points[i].invoke(points[i].getSlot("Active").asAction(), (BOverride)value);
                          log().success("override active " + points[i].getSlotPath());
                        }
                        else {
                          log().failed(points[i].getSlotPath() + " doesn't have an active action");
                        }
                        break;  
                        
                        
              case BBooleanCommandEnum.INACTIVE:   if (points[i].getAction("inactive") != null) {
                          points[i].invoke(points[i].getSlot("inactive").asAction(), (BOverride)value);
                          log().success("override inactive " + points[i].getSlotPath());
                        }
                        else if (points[i].getAction("Inactive") != null) {
                          points[i].invoke(points[i].getSlot("Inactive").asAction(), (BOverride)value);
                          log().success("override inactive " + points[i].getSlotPath());
                        }
                        else {
                          log().failed(points[i].getSlotPath() + " doesn't have an inactive action");
                        }
                        break;
              case BBooleanCommandEnum.AUTO:   if (points[i].getAction("auto") != null) {
                          points[i].invoke(points[i].getSlot("auto").asAction(), null);
                          log().success("auto " + points[i].getSlotPath());
                        }
                        else if (points[i].getAction("Auto") != null) {
                          points[i].invoke(points[i].getSlot("Auto").asAction(), null);
                          log().success("auto " + points[i].getSlotPath());
                        }
                        else {
                          log().failed(points[i].getSlotPath() + " doesn't have an auto action");
                        }
                        break;
              case BBooleanCommandEnum.SET:   if (points[i].getAction("set") != null) {
                          points[i].invoke(points[i].getSlot("set").asAction(), (BBoolean)value);
                          log().success("set " + points[i].getSlotPath() + " to " + value);
                        }
                        else if (points[i].getAction("Set") != null) {
                          points[i].invoke(points[i].getSlot("Set").asAction(), (BBoolean)value);
                          log().success("set " + points[i].getSlotPath() + " to " + value);
                        }
                        else {
                          log().failed(points[i].getSlotPath() + " doesn't have a set action");
                        }
                        break;
            }          
          }
          // any point processed without an invoke error counts as completion
          done = true;
        } catch (ActionInvokeException aie) {
          // Only ActionInvokeException is caught. The point is logged as failed and the loop moves
          // on without setting done; any other exception leaves run.
          log().failed(points[i].getSlotPath() + " could not be invoked");
        }
      }
    } else {
      log().failed("Didn't find any points");    
    }
    
    // Cancellation is not checked inside the loop, so a job canceled while running still commands
    // every point and only then throws, skipping the summary line.
    if (this.canceled) throw new JobCancelException();
    
    
    // done becomes true once any single point gets through without ActionInvokeException. The
    // failure summary therefore appears only when the list is empty or every point threw.
    if (done) {
      log().success("Completed processing global commands");
    } else {
      log().failed("Encountered Problems processing global commands");
    }
  }
  
  /**
   * Returns the array held by the job itself, not a copy, so a caller's edits to it are seen by a
   * later run.
   */
  public BControlPoint[] listPoints(){
    return points;
  }

  /**
   * Return the stored argument and command ordinal exactly as the constructor received them.
   */
  public BValue checkValue() { return value; }
  
  public int checkAction() { return action; }
     
  ////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////
  
  private static final int BATCH_SIZE = 20;
    
  /**
   * Assigned by the three-argument constructor. It must be non-null by the time run reads its
   * length, which the zero-arg constructor does not ensure.
   */
  BControlPoint[] points;
  /**
   * An ordinal of BBooleanCommandEnum, matched against that enum's int constants in run.
   */
  int action;
  /**
   * The argument for the ACTIVE, INACTIVE and SET commands, cast per command in run.
   */
  BValue value;
  
  /**
   * Starts false through initFields, and is read at the start and end of run.
   */
  boolean canceled;

  /**
   * Shared by both constructors, so canceled starts false either way.
   */
  private final void initFields()
  {
    this.canceled = false;
    
  }
  

  /**
   * Zero arg constructor.
   */
  public BGlobalBooleanCommandJob() { initFields(); } 

  /* Constructor with points and action */
  public BGlobalBooleanCommandJob(BControlPoint points[], int action, BValue value )
  {
    // Stores the caller's array and value by reference, without copying or checking them.
    initFields();
    this.points = points;
    this.action = action;
    this.value = value;
  }
  
  /**
   * Posts this job to the BVykonProService worker when the service instance exists. Otherwise it
   * only prints a message to standard output, and the job is not posted.
   */
  protected void postAsync()
  {
    if(BVykonProService.getInstance() == null)
      System.out.println("invoking this action requires the vykonProService in the station, please add the vykonProService to the services container of the station.");
    else
      BVykonProService.getInstance().getWorker().post(this);
  }

}

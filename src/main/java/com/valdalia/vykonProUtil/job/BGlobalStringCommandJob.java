/*
 * Applies one command (set, override, auto, emergency override or emergency auto) to every string
 * control point in an array, as a background job run on the VykonPro service's worker. The
 * constructor fixes the points, the command code and the value. postAsync queues the job, and run
 * then walks the points in order, logging each outcome and reporting progress every 20 points.
 * Writable points get the command through their typed methods, while other points get it through
 * an action slot looked up by name.
 */
package com.valdalia.vykonProUtil.job;

import com.valdalia.vykonPro.util.BVykonProService;
import com.valdalia.vykonProUtil.enums.BCommandEnum;

import javax.baja.control.BControlPoint;
import javax.baja.control.BStringWritable;
import javax.baja.control.util.BStringOverride;
import javax.baja.job.JobCancelException;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGlobalStringCommandJob
  extends BGlobalJob
{
  public static final Type TYPE = Sys.loadType(BGlobalStringCommandJob.class);

  public Type getType()
  {
    return TYPE;
  }

  /**
   * Without a BVykonProService instance the message only goes to standard output and the job is
   * never posted, so run is not reached through this path.
   */
  protected void postAsync()
  {
    if (BVykonProService.getInstance() == null)
    {
      System.out.println("invoking this action requires the vykonProService in the station, please add the vykonProService to the services container of the station.");
    }
    else
    {
      BVykonProService.getInstance().getWorker().post(this);
    }
  }

  /**
   * The canceled flag is checked only before and after the loop, not between points.
   */
  public void run(Context context)
    throws Exception
  {
    if (!isAlive()) {
      return;
    }
    if (this.canceled) {
      throw new JobCancelException();
    }
    // Becomes true once any point completes its try block, even when that point was only logged as
    // lacking the action. It stays false only when the array is empty or every point threw
    // ActionInvokeException.
    boolean isSuccess = false;

    log().start("Starting to process global string command");

    int pointsProcessed = 0;
    int totalPoints = this.points.length;
    // Clamping to 1 keeps the percentage division defined; with an empty array the loop below does
    // not run anyway.
    if (totalPoints <= 0)
      totalPoints = 1;

    if (this.points.length > 0)
    {
      for (int k = 0; k < this.points.length; k++) {
        // Progress is reported before the count is bumped. With 50 points it fires at 0, 20 and 40
        // processed, that is 0%, 40% and 80%, so 100% is never sent from here.
        if (pointsProcessed % BATCH_SIZE == 0) {
          progress((int)((float)pointsProcessed / totalPoints * 100.0F));
        }
        pointsProcessed++;
        // Only ActionInvokeException is caught per point. Any other exception, such as a
        // ClassCastException when value does not suit the command, propagates out of run without
        // the summary line.
        try
        {
          if (this.points[k].isWritablePoint())
          {
            // The cast relies on every writable point in the array being a string writable.
            BStringWritable writable = (BStringWritable)this.points[k];
            // SET and EMERGENCY_OVERRIDE need value to be a BString, OVERRIDE needs a
            // BStringOverride, and both auto commands ignore value. An action code matching no
            // case does nothing but still counts toward isSuccess.
            switch (this.action) {
            case BCommandEnum.SET:
              writable.set((BString)this.value);
              log().success("set " + this.points[k].getSlotPath() + " to " + this.value);
              break;
            case BCommandEnum.OVERRIDE:
              writable.override((BStringOverride)this.value);
              log().success("override " + this.points[k].getSlotPath() + " to " + this.value);
              break;
            case BCommandEnum.AUTO:
              writable.auto();
              log().success("auto " + this.points[k].getSlotPath());
              break;
            case BCommandEnum.EMERGENCY_OVERRIDE:
              writable.emergencyOverride((BString)this.value);
              log().success("emergency override " + this.points[k].getSlotPath() + " to " + this.value);
              break;
            case BCommandEnum.EMERGENCY_AUTO:
              writable.emergencyAuto();
              log().success("emergency auto " + this.points[k].getSlotPath());break;
            }

          }
          else
          {
            // Non-writable points: look up the action slot by its plain name, then by its display-style name
            switch (this.action) {
            case BCommandEnum.SET:
              // The lowercase slot name is tried first and the capitalised one second. A point
              // with neither is logged as failed but still sets isSuccess below.
              if (this.points[k].getAction("set") != null) {
                this.points[k].invoke(this.points[k].getSlot("set").asAction(), (BString)this.value);
                log().success("set " + this.points[k].getSlotPath() + " to " + this.value); } else {
                if (this.points[k].getAction("Set") != null) {
                  this.points[k].invoke(this.points[k].getSlot("Set").asAction(), (BString)this.value);
                  log().success("set " + this.points[k].getSlotPath() + " to " + this.value); } else {
                  log().failed(this.points[k].getSlotPath() + " doesn't have a set action");
                }
              }
              break;
            case BCommandEnum.OVERRIDE:
              if (this.points[k].getAction("override") != null) {
                this.points[k].invoke(this.points[k].getSlot("override").asAction(), (BStringOverride)this.value);
                log().success("override " + this.points[k].getSlotPath() + " to " + this.value); } else {
                if (this.points[k].getAction("Override") != null) {
                  this.points[k].invoke(this.points[k].getSlot("Override").asAction(), (BStringOverride)this.value);
                  log().success("override " + this.points[k].getSlotPath() + " to " + this.value); } else {
                  log().failed(this.points[k].getSlotPath() + " doesn't have an override action");
                }
              }
              break;
            case BCommandEnum.AUTO:
              if (this.points[k].getAction("auto") != null) {
                // Auto actions take no argument, so null is passed as the invoke argument.
                this.points[k].invoke(this.points[k].getSlot("auto").asAction(), null);
                log().success("auto " + this.points[k].getSlotPath()); } else {
                if (this.points[k].getAction("Auto") != null) {
                  this.points[k].invoke(this.points[k].getSlot("Auto").asAction(), null);
                  log().success("auto " + this.points[k].getSlotPath()); } else {
                  log().failed(this.points[k].getSlotPath() + " doesn't have an auto action");
                }
              }
              break;
            case BCommandEnum.EMERGENCY_OVERRIDE:
              // The emergency actions fall back to the slot name with the space escaped as $20,
              // rather than to a capitalised single word.
              if (this.points[k].getAction("emergencyOverride") != null) {
                this.points[k].invoke(this.points[k].getSlot("emergencyOverride").asAction(), (BString)this.value);
                log().success("emergency override " + this.points[k].getSlotPath() + " to " + this.value); } else {
                if (this.points[k].getAction("Emergency$20Override") != null) {
                  this.points[k].invoke(this.points[k].getSlot("Emergency$20Override").asAction(), (BString)this.value);
                  log().success("emergency override " + this.points[k].getSlotPath() + " to " + this.value); } else {
                  log().failed(this.points[k].getSlotPath() + " doesn't have an emergencyOverride action");
                }
              }
              break;
            case BCommandEnum.EMERGENCY_AUTO:
              if (this.points[k].getAction("emergencyAuto") != null) {
                this.points[k].invoke(this.points[k].getSlot("emergencyAuto").asAction(), null);
                log().success("emergency auto " + this.points[k].getSlotPath()); } else {
                if (this.points[k].getAction("Emergency$20Auto") != null) {
                  this.points[k].invoke(this.points[k].getSlot("Emergency$20Auto").asAction(), null);
                  log().success("emergency auto " + this.points[k].getSlotPath()); } else {
                  log().failed(this.points[k].getSlotPath() + " doesn't have an emergencyAuto action");
                }
              }
              break;
            }
          }
          isSuccess = true;
        }
        catch (ActionInvokeException e) {
          // The failure is logged and the loop continues with the next point.
          log().failed(this.points[k].getSlotPath() + " could not be invoked");
        }
      }
    }
    else
      log().failed("Didn't find any points");

    if (this.canceled)
      throw new JobCancelException();

    if (isSuccess)
      log().success("Completed processing global commands");
    else
      log().failed("Encountered Problems processing global commands");
  }

  private void init()
  {
    this.canceled = false;
  }

  public BGlobalStringCommandJob()
  {
    init();
  }

  /**
   * The array and value references are stored as given. action is a BCommandEnum code, and value
   * must suit it as described in run.
   */
  public BGlobalStringCommandJob(BControlPoint[] points, int action, BValue value) {
    init();
    this.points = points;
    this.action = action;
    this.value = value;
  }

  /**
   * Number of processed points between progress updates.
   */
  private static final int BATCH_SIZE = 20;
  BControlPoint[] points;
  int action;
  BValue value;
  boolean canceled;
}

/*
 * Applies one command (emergency override, emergency auto, override, auto or set) to each of a
 * list of enum control points as a background job, and logs a success or failure line per point.
 * The constructor stores the points, a BCommandEnum action code and the command argument. The base
 * class's doRun calls postAsync, which queues the job on the service worker, and the worker's call
 * to run() enters run(Context). Points that report themselves writable are driven through
 * BEnumWritable methods; all others go through action slots looked up by name. A closing summary
 * line follows the loop.
 */
package com.valdalia.vykonProUtil.job;

import com.valdalia.vykonPro.util.BVykonProService;
import com.valdalia.vykonProUtil.enums.BCommandEnum;

import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.util.BEnumOverride;
import javax.baja.job.JobCancelException;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BGlobalEnumCommandJob extends BGlobalJob {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BGlobalEnumCommandJob.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private static final int BATCH_SIZE = 20;

    /**
     * Points to command, held as the array passed to the constructor. Each point that reports
     * itself writable must be a BEnumWritable, or the cast in run throws ClassCastException, which
     * is not caught per point and ends the job through the base class's failed handler.
     */
    BControlPoint[] points;
    /**
     * Expected to be a BCommandEnum constant. Any other value falls into the default branches, so
     * each point is passed over without a log line yet still sets isSuccess.
     */
    int action;
    /**
     * Command argument. It must be a BDynamicEnum for set and emergency override and a
     * BEnumOverride for override, and it is ignored by both auto commands. A mismatched type
     * throws ClassCastException out of run.
     */
    BValue value;
    /**
     * When true, run throws JobCancelException before touching any point, and again after the loop
     * in place of the summary line.
     */
    boolean canceled = false;

    /**
     * Without a BVykonProService instance the message is printed and the job is not posted, so
     * nothing reaches run from this path. Otherwise the job is queued on that service's worker,
     * which later calls the base class's run().
     */
    protected void postAsync() {
        if (BVykonProService.getInstance() == null) {
            System.out.println("invoking this action requires the vykonProService in the station, please add the vykonProService to the services container of the station.");
            return;
        }

        BVykonProService.getInstance().getWorker().post(this);
    }

    /**
     * Commands the points in array order. isSuccess turns true once any point finishes its switch
     * without ActionInvokeException, even if that point only logged a missing action. Any other
     * exception escapes to the base run(), which calls failed(e).
     */
    public void run(Context cx) throws Exception {
        boolean isSuccess = false;

        // A job that is no longer alive returns without any log entry, and the base run() then
        // calls success() unless the state is canceling.
        if (!isAlive())
            return;
        if (canceled)
            throw new JobCancelException();

        log().start("Starting to process global enum command");

        int pointsProcessed = 0;
        int totalPoints = points.length;

        // Keeps the progress divisor at least one.
        if (totalPoints <= 0) {
            totalPoints = 1;
        }

        // For an empty array only "Didn't find any points" is logged, isSuccess stays false and
        // the failure summary follows. The base run() still calls success() because nothing was
        // thrown.
        if (points.length > 0) {
            for (int i = 0; i < points.length; i++) {
                // Checked before the increment, so progress is reported at indexes 0, 20, 40 and
                // so on. With 50 points that gives 0%, 40% and 80%, and the loop itself never
                // reports 100%.
                if (pointsProcessed % BATCH_SIZE == 0) {
                    progress((int) (100f * ((float) pointsProcessed / (float) totalPoints)));
                }

                pointsProcessed++;
                try {
                    // Writable points use the typed BEnumWritable methods. Any other control point
                    // goes through the action-slot lookups in the else branch.
                    if (points[i].isWritablePoint()) {
                        BEnumWritable writableObj = (BEnumWritable) points[i];
                        switch (action) {
                            case BCommandEnum.EMERGENCY_OVERRIDE:
                                writableObj.emergencyOverride((BDynamicEnum) this.value);
                                log().success("emergency override " + points[i].getSlotPath() + " to " + this.value);
                                break;
                            case BCommandEnum.EMERGENCY_AUTO:
                                writableObj.emergencyAuto();
                                log().success("emergency auto " + points[i].getSlotPath());
                                break;
                            case BCommandEnum.OVERRIDE:
                                writableObj.override((BEnumOverride)this.value);
                                log().success("override " + points[i].getSlotPath() + " to " + this.value);
                                break;
                            case BCommandEnum.AUTO:
                                writableObj.auto();
                                log().success("auto " + points[i].getSlotPath());
                                break;
                            case BCommandEnum.SET:
                                writableObj.set((BDynamicEnum) this.value);
                                log().success("set " + points[i].getSlotPath() + " to " + this.value);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Each command first tries the camel-case slot name and then the
                        // display-style name, in which $20 is an escaped space. If neither exists
                        // it logs a failure, and that point still sets isSuccess.
                        switch (action) {
                            case BCommandEnum.EMERGENCY_OVERRIDE:
                                if (points[i].getAction("emergencyOverride") != null) {
                                    points[i].invoke(points[i].getSlot("emergencyOverride").asAction(), ((BDynamicEnum) this.value));
                                    log().success("emergency override " + points[i].getSlotPath() + " to " + this.value);
                                } else if (points[i].getAction("Emergency$20Override") != null) {
                                    points[i].invoke(points[i].getSlot("Emergency$20Override").asAction(), ((BDynamicEnum) this.value));
                                    log().success("emergency override " + points[i].getSlotPath() + " to " + this.value);
                                } else {
                                    log().failed(points[i].getSlotPath() + " doesn't have an emergencyOverride action");
                                }
                                break;
                            case BCommandEnum.EMERGENCY_AUTO:
                                if (points[i].getAction("emergencyAuto") != null) {
                                    // The auto actions take no argument, so invoke receives null.
                                    points[i].invoke(points[i].getSlot("emergencyAuto").asAction(), null);
                                    log().success("emergency auto " + points[i].getSlotPath());
                                } else if (points[i].getAction("Emergency$20Auto") != null) {
                                    points[i].invoke(points[i].getSlot("Emergency$20Auto").asAction(), null);
                                    log().success("emergency auto " + points[i].getSlotPath());
                                } else {
                                    log().failed(points[i].getSlotPath() + " doesn't have an emergencyAuto action");
                                }
                                break;
                            case BCommandEnum.OVERRIDE:
                                if (points[i].getAction("override") != null) {
                                    points[i].invoke(points[i].getSlot("override").asAction(), ((BEnumOverride)this.value));
                                    log().success("override " + points[i].getSlotPath() + " to " + this.value);
                                } else if (points[i].getAction("Override") != null) {
                                    points[i].invoke(points[i].getSlot("Override").asAction(), ((BEnumOverride)this.value));
                                    log().success("override " + points[i].getSlotPath() + " to " + this.value);
                                } else {
                                    log().failed(points[i].getSlotPath() + " doesn't have an override action");
                                }
                                break;
                            case BCommandEnum.AUTO:
                                if (points[i].getAction("auto") != null) {
                                    points[i].invoke(points[i].getSlot("auto").asAction(), null);
                                    log().success("auto " + points[i].getSlotPath());
                                } else if (points[i].getAction("Auto") != null) {
                                    points[i].invoke(points[i].getSlot("Auto").asAction(), null);
                                    log().success("auto " + points[i].getSlotPath());
                                } else {
                                    log().failed(points[i].getSlotPath() + " doesn't have an auto action");
                                }
                                break;
                            case BCommandEnum.SET:
                                if (points[i].getAction("set") != null) {
                                    points[i].invoke(points[i].getSlot("set").asAction(), ((BDynamicEnum) this.value));
                                    log().success("set " + points[i].getSlotPath() + " to " + this.value);
                                } else if (points[i].getAction("Set") != null) {
                                    points[i].invoke(points[i].getSlot("Set").asAction(), ((BDynamicEnum) this.value));
                                    log().success("set " + points[i].getSlotPath() + " to " + this.value);
                                } else {
                                    log().failed(points[i].getSlotPath() + " doesn't have a set action");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Reached by every point that did not throw. This includes points that fell
                    // into default or lacked the action.
                    isSuccess = true;
                }
                catch (ActionInvokeException e2) {
                    // Only ActionInvokeException is handled per point. The loop logs it and moves
                    // on to the next point.
                    log().failed(points[i].getSlotPath() + " could not be invoked");
                }
            }
        } else {
            log().failed("Didn't find any points");
        }

        // If canceled is true at this point, the summary is skipped. The JobCancelException
        // reaches the base run(), which hands it to failed(e).
        if (canceled) throw new JobCancelException();
        // The success summary needs only one point to have completed its switch. Per-point
        // failures above do not change this outcome.
        if (isSuccess)
            log().success("Completed processing global commands");
        else
            log().failed("Encountered Problems processing global commands");
    }

    /**
     * Leaves points null and action 0, so run needs the values that the three-argument constructor
     * supplies.
     */
    public BGlobalEnumCommandJob() {}

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array are
     * seen by run.
     */
    public BGlobalEnumCommandJob(BControlPoint[] points, int action, BValue value) {
        this.points = points;
        this.action = action;
        this.value = value;
    }
}

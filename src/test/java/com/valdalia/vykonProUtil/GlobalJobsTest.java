/*
 * Runs global command jobs against a freshly started example station and checks the value each
 * point ends with and the lines in each job's log. The tool-driven tests invoke a tool's actions
 * while capturing stdout, where the job notification prints "[progress]" and "[dialog]" lines. The
 * direct tests submit BGlobal*CommandJob instances with an action ordinal and an argument and poll
 * until the job completes. One test holds the service worker with a latch so that a job can be
 * canceled before it runs. The helpers read a point's out value by slot path and compare job logs
 * by their encoded text.
 */
package com.valdalia.vykonProUtil;

import static org.junit.jupiter.api.Assertions.*;

import com.valdalia.vykonPro.util.BVykonProService;
import com.valdalia.vykonProUtil.job.BGlobalBooleanCommandJob;
import com.valdalia.vykonProUtil.job.BGlobalEnumCommandJob;
import com.valdalia.vykonProUtil.job.BGlobalJob;
import com.valdalia.vykonProUtil.job.BGlobalNumericCommandJob;
import com.valdalia.vykonProUtil.job.BGlobalStringCommandJob;
import com.valdalia.vykonProUtil.util.BGlobalJobNotification;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.util.BEnumOverride;
import javax.baja.control.util.BNumericOverride;
import javax.baja.control.util.BOverride;
import javax.baja.control.util.BStringOverride;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Global writable commands, BGlobalBooleanCommandJob, BGlobalJob, and the job notification -> JobTracker. */
class GlobalJobsTest
{
  /**
   * JUnit creates a new test instance for each test method, so each test gets its own started
   * station, and stop() ends it afterwards.
   */
  private final BStation st = TestStation.start();

  @AfterEach
  void stop() { st.stop(); }

  @Test
  void enumCommandActions()
  {
    runActions("GlobalEnumWritableCommand", "Mode", BDynamicEnum.make(2), new BEnumOverride(BDynamicEnum.make(3)),
      BDynamicEnum.make(4), "2", "3", "4");
  }

  @Test
  void numericCommandActions()
  {
    runActions("GlobalNumericWritableCommand", "Setpoint", BDouble.make(21), new BNumericOverride(18),
      BDouble.make(5), "21.0", "18.0", "5.0");
  }

  @Test
  void stringCommandActions()
  {
    runActions("GlobalStringWritableCommand", "Message", BString.make("a"), new BStringOverride("b"),
      BString.make("c"), "a", "b", "c");
  }

  @Test
  void booleanJobCommands()
  {
    BControlPoint fan = (BControlPoint)TestStation.get(st, "/Drivers/Fan");
    // {action, value, out after}: each command moves out where the priority levels put it
    Object[][] steps = {
      {0, null, true, "emergency active"}, {2, null, false, "emergency auto"}, {6, BBoolean.TRUE, true, "set"},
      {4, new BOverride(), false, "override inactive"}, {5, null, true, "auto"}, {6, BBoolean.FALSE, false, "set"},
      {3, new BOverride(), true, "override active"}, {1, null, false, "emergency inactive"},
      {7, null, false, "canceled min timer"}};
    // Each row is {action ordinal, argument, out afterwards, log phrase}. The expected out follows
    // the priority levels. Emergency active gives true, and emergency auto drops back to false.
    // Set true gives true, override inactive sits above it for false, and auto releases the
    // override back to true. Set false gives false, and override active gives true. Emergency
    // inactive gives false. Cancel min timer leaves out at false.
    for (Object[] s : steps)
    {
      // Actions that take no argument get null, and the two override actions get a plain
      // BOverride.
      BGlobalJob job = submitAndWait(new BGlobalBooleanCommandJob(new BControlPoint[] {fan}, (Integer)s[0], (BValue)s[1]));
      assertEquals(BJobState.success, job.getJobState());
      assertEquals(s[2], ((BBoolean)fan.getOutStatusValue().get("value")).getBoolean(), "action " + s[0]);
      // The job log text must hold the phrase followed by the point's slot path. If it does not,
      // the assertion message shows the whole log.
      assertTrue(job.log().encode().contains(s[3] + " slot:/Drivers/Fan"), job.log().toString());
    }
  }

  @Test
  void cancelEndsCanceledAndLogReadsBackThroughTable() throws Exception
  {
    BControlPoint fan = (BControlPoint)TestStation.get(st, "/Drivers/Fan");
    CountDownLatch latch = new CountDownLatch(1);
    // This keeps the service worker busy until the latch is released. The job submitted below
    // therefore is still pending when cancel() is called, and it reports canceling instead of
    // having finished.
    BVykonProService.getInstance().getWorker().post(() -> { try { latch.await(); } catch (InterruptedException e) {} });
    BGlobalJob job = new BGlobalBooleanCommandJob(new BControlPoint[] {fan}, 0, null);
    BOrd ord = job.submit(null);
    // The ord that submit returns resolves back to the same job instance.
    assertSame(job, ord.get());
    assertEquals(0, job.readGlobalLog().getItems().length);   // empty log -> empty table -> empty log
    job.cancel();
    assertEquals(BJobState.canceling, job.getJobState());
    // Once the latch is released the worker can go on, and the job settles in the canceled state.
    latch.countDown();
    assertTrue(TestStation.waitFor(() -> job.getJobState().isComplete()));
    assertEquals(BJobState.canceled, job.getJobState());
    JobLogItem[] read = job.readGlobalLog().getItems();
    // The items read back through the global log match the job's own log item for item. They are
    // compared by their encoded text, and this canceled run leaves three items.
    assertEquals(enc(job.log().getItems()), enc(read));
    assertEquals(3, read.length);
    // a canceled job is tracked to its end, but no log dialog follows
    String out = TestStation.captureOut(() -> new BGlobalJobNotification(ord).raise(false));
    // The notification still tracks a canceled job to its end and prints its progress line, but it
    // prints no "[dialog]" line.
    assertTrue(out.contains("[progress] Job Running"), out);
    assertFalse(out.contains("[dialog]"), out);
  }

  @Test
  void failedJobAndNoPointsAreShownInTheLog()
  {
    // a writable of the wrong kind ends the job failed; JobTracker shows the failure
    BControlPoint setpoint = (BControlPoint)TestStation.get(st, "/Drivers/Setpoint");
    // Setpoint is not a boolean point, so running the boolean "auto" command (ordinal 5) on it
    // ends the job failed. The notification prints a log dialog that shows the ClassCastException.
    BGlobalJob job = new BGlobalBooleanCommandJob(new BControlPoint[] {setpoint}, 5, null);
    String out = TestStation.captureOut(() -> new BGlobalJobNotification(job.submit(null)).raise(false));
    assertEquals(BJobState.failed, job.getJobState());
    assertTrue(out.contains("[dialog] Job Log") && out.contains("failed: job failed: java.lang.ClassCastException"), out);

    // nothing found: the job still ends, its log says so
    BComponent tool = TestStation.get(st, "/Tools/GlobalEnumWritableCommand");
    tool.set("pointName", BString.make("Nothing"));
    // When the tool's pointName matches nothing, the job still completes. Its log holds both a
    // "Didn't find any points" line and an overall failure line.
    out = invoke(tool, "auto", null);
    assertTrue(out.contains("failed: Didn't find any points") && out.contains("failed: Encountered Problems"), out);

    // like-match: a read-only enum point has no set action and is logged failed; the writable still changes
    ((BComponent)st.get("Drivers")).add("ModeIn", new BEnumPoint());
    // With exact matching off, "ode" matches both Mode and ModeIn. ModeIn is a read-only
    // BEnumPoint, so it is logged as failed, while Mode is still set to 6 and the job logs overall
    // success.
    tool.set("pointName", BString.make("ode"));
    tool.set("findExactName", BBoolean.FALSE);
    out = invoke(tool, "set", BDynamicEnum.make(6));
    assertEquals("6", outValue("Mode"));
    assertTrue(out.contains("failed: slot:/Drivers/ModeIn doesn't have a set action")
      && out.contains("success: Completed processing global commands"), out);
  }

  /** A point that is not writable but has a set action, as a driver's point may have. */
  public static class BSetOnlyPoint extends BNumericPoint
  {
    /**
     * This declares a set action on a point that is not writable. The jobs can then reach the
     * point only through its action slot, and doSet receives the argument.
     */
    public static final Action set = newAction(0, null);
    /**
     * The field is written when the action runs on the job's thread and read on the test thread,
     * so it is volatile.
     */
    volatile BValue last;
    public void doSet(BValue v) { last = v; }
  }

  @Test
  void nonWritablePointIsCommandedThroughItsActionSlot()
  {
    BSetOnlyPoint p = new BSetOnlyPoint();
    ((BComponent)st.get("Drivers")).add("SetOnly", p);
    // The boolean job uses ordinal 6 for set, while the enum, numeric and string jobs use ordinal
    // 4, matching the set constants checked in EnumsAndBitsTest.
    BGlobalJob[] jobs = {new BGlobalBooleanCommandJob(new BControlPoint[] {p}, 6, BBoolean.TRUE),
      new BGlobalEnumCommandJob(new BControlPoint[] {p}, 4, BDynamicEnum.make(2)),
      new BGlobalNumericCommandJob(new BControlPoint[] {p}, 4, BDouble.make(21)),
      new BGlobalStringCommandJob(new BControlPoint[] {p}, 4, BString.make("a"))};
    for (BGlobalJob job : jobs)
    {
      // Clearing last first means a value left by the previous job cannot satisfy the check for
      // this job.
      p.last = null;
      submitAndWait(job);
      assertNotNull(p.last, job.log().toString());
      // The log line names the slot and the exact value the point received, written as text.
      assertTrue(job.log().encode().contains("set slot:/Drivers/SetOnly to " + p.last), job.log().toString());
    }
  }

  @Test
  void withoutServiceActionOnlyPrints()
  {
    ((BComponent)st.get("Services")).remove("VykonProService");
    BComponent tool = TestStation.get(st, "/Tools/GlobalNumericWritableCommand");
    tool.set("pointName", BString.make("Setpoint"));
    // displayConfirmation is turned off so the set action reaches the job directly.
    tool.set("displayConfirmation", BBoolean.FALSE);
    // the job's doRun posts it on the job's own thread, so the message comes after the action returns
    String out = captureUntil(() -> tool.invoke(tool.getAction("set"), BDouble.make(7), null), "requires the vykonProService");
    assertTrue(out.contains("requires the vykonProService"), out);
    // Without the service nothing is written, so the setpoint keeps its starting value of 0.0.
    assertEquals("0.0", outValue("Setpoint"));
  }

  /** set, override, emergencyOverride, emergencyAuto, auto through the tool's actions, each tracked to its end. */
  private void runActions(String toolName, String point, BValue set, BValue ovr, BValue emer, String s, String o, String e)
  {
    BComponent tool = TestStation.get(st, "/Tools/" + toolName);
    tool.set("pointName", BString.make(point));
    // Each step is {action, argument, out afterwards, log phrase}. Releasing the emergency level
    // leaves the override value, and auto releases the override and leaves the set value. Numeric
    // example: set 21 gives "21.0", override 18 gives "18.0", and emergency 5 gives "5.0". Then
    // emergencyAuto gives "18.0" and auto gives "21.0".
    Object[][] steps = {{"set", set, s, "set"}, {"override", ovr, o, "override"},
      {"emergencyOverride", emer, e, "emergency override"}, {"emergencyAuto", null, o, "emergency auto"}, {"auto", null, s, "auto"}};
    for (Object[] step : steps)
    {
      String out = invoke(tool, (String)step[0], (BValue)step[1]);
      assertEquals(step[2], outValue(point), (String)step[0]);
      assertTrue(out.contains("[progress] Job Running") && out.contains("[dialog] Job Log")
        && out.contains("success: " + step[3] + " slot:/Drivers/" + point), out);
    }
  }

  private String invoke(BComponent tool, String action, BValue arg)
  {
    // Actions that take no argument are passed null. The returned text is whatever the job
    // notification printed while the action ran.
    return TestStation.captureOut(() -> tool.invoke(tool.getAction(action), arg, null));
  }

  /** Like TestStation.captureOut, but keeps capturing (up to 5 s) until the text shows up. */
  private static String captureUntil(Runnable r, String text)
  {
    // System.out is restored in the finally block even if r throws. The result of waitFor is
    // ignored, so after 5 s the text captured so far is returned and the caller's assertion
    // reports it.
    PrintStream old = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try { r.run(); TestStation.waitFor(() -> buf.toString().contains(text)); }
    finally { System.setOut(old); }
    return buf.toString();
  }

  private String outValue(String point)
  {
    // This reads the "value" property of the point's out status value as text, for example "21.0"
    // for a numeric setpoint or "2" for an enum ordinal.
    return String.valueOf(((BControlPoint)TestStation.get(st, "/Drivers/" + point)).getOutStatusValue().get("value"));
  }

  private static BGlobalJob submitAndWait(BGlobalJob job)
  {
    job.submit(null);
    // The job runs asynchronously, so this polls for up to 5 s until its state is complete.
    assertTrue(TestStation.waitFor(() -> job.getJobState().isComplete()));
    return job;
  }

  private static String enc(JobLogItem[] items)
  {
    // Each item is encoded, so two logs compare equal exactly when their encoded texts agree in
    // order.
    return Arrays.toString(Arrays.stream(items).map(JobLogItem::encode).toArray());
  }
}

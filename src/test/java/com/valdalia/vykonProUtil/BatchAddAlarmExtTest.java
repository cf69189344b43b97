/*
 * Exercises the batch add alarm extension tools of the test station. Each test fills in a tool's
 * alarmConfig, including its offnormal and fault algorithm configs, runs the addAlarmExt action
 * and checks the extension added under the matched point in /Drivers. It checks that config values
 * are copied into the new extension's algorithms, how the hyperlink ord is taken from the format
 * or from the config, what the confirmation printout holds, and how a missed match, a like match
 * and repeated runs behave.
 */
package com.valdalia.vykonProUtil;

import static org.junit.jupiter.api.Assertions.*;

import com.valdalia.vykonProUtil.alarm.*;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BLimitEnable;
import javax.baja.alarm.ext.fault.BEnumFaultAlgorithm;
import javax.baja.alarm.ext.fault.BOutOfRangeFaultAlgorithm;
import javax.baja.alarm.ext.offnormal.*;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.*;
import javax.baja.util.BFormat;

import org.junit.jupiter.api.Test;

/** Batch add alarm extensions from the tools' alarm configs. */
class BatchAddAlarmExtTest
{
  /**
   * Two small enum ranges, ordinals 1 and 2 tagged a and b, and 3 and 4 tagged c and d, so copied
   * alarm values and valid values can be told apart by equality.
   */
  private static final BEnumRange AB = BEnumRange.make(new int[] { 1, 2 }, new String[] { "a", "b" });
  private static final BEnumRange CD = BEnumRange.make(new int[] { 3, 4 }, new String[] { "c", "d" });

  /** The station's tool aimed at /Drivers and the named point, with the hyperlink format on. */
  private static BBatchAddAlarmExt tool(BStation st, String name, String point)
  {
    // Aims the named tool at /Drivers with an exact name match; configHyperlinkOrdUsingFormat is
    // set by slot name, so each test starts with the hyperlink built from the format.
    BBatchAddAlarmExt t = (BBatchAddAlarmExt)TestStation.get(st, "/Tools/" + name);
    t.setStartOrd(BOrd.make("station:|slot:/Drivers"));
    t.setPointName(point);
    t.setFindExactName(true);
    t.set("configHyperlinkOrdUsingFormat", BBoolean.TRUE);
    return t;
  }

  private static BAlarmSourceExtConfig config(BBatchAddAlarmExt t)
  {
    // The tests edit the struct returned here in place, and the next run copies from it.
    return (BAlarmSourceExtConfig)t.get("alarmConfig");
  }

  /** Invokes the tool's action as the host does; returns what it printed. */
  private static String run(BBatchAddAlarmExt t)
  {
    // Runs through invoke with a null argument and context, the way the host does, and returns
    // what the run printed.
    return TestStation.captureOut(() -> t.invoke(t.getAction("addAlarmExt"), null, null));
  }

  private static BAlarmSourceExt ext(BStation st, String point, String name)
  {
    // Extensions are found by name on the point, for example BooleanChangeOfStateAlarmExt on
    // /Drivers/Fan.
    return (BAlarmSourceExt)TestStation.get(st, "/Drivers/" + point).get(name);
  }

  @Test
  void booleanChangeOfStateAddsConfiguredExtToFan()
  {
    BStation st = TestStation.start();
    BBatchAddAlarmExt t = tool(st, "BatchAddBooleanChangeOfStateAlarmExt", "Fan");
    BAlarmSourceExtConfig c = config(t);
    // Alarm class, a 30 s delay and alarmValue false go into the config; the ext must carry each
    // one, the delay checked as 30000 ms.
    c.setAlarmClass("hvac");
    c.setTimeDelay(BRelTime.makeSeconds(30));
    ((BBooleanChangeOfStateAlgorithmConfig)c.getOffnormalAlgorithm()).setAlarmValue(false);
    String out = run(t);
    BAlarmSourceExt e = ext(st, "Fan", "BooleanChangeOfStateAlarmExt");
    assertFalse(((BBooleanChangeOfStateAlgorithm)e.getOffnormalAlgorithm()).getAlarmValue());
    assertEquals("hvac", e.getAlarmClass());
    assertEquals(30000, e.getTimeDelay().getMillis());
    // With the format on, the hyperlink points at the Fan itself, and the new ext must already be
    // running.
    assertEquals("station:|slot:/Drivers/Fan", e.getHyperlinkOrd().toString());
    assertTrue(e.isRunning());
    assertTrue(out.contains("[dialog] Batch add BooleanChangeOfStateAlarmExt confirmation"), out);
    assertTrue(out.contains("added BooleanChangeOfStateAlarmExt to slot:/Drivers/Fan"), out);
  }

  @Test
  void booleanCommandFailureKeepsConfigHyperlinkWhenFormatOff()
  {
    BStation st = TestStation.start();
    BBatchAddAlarmExt t = tool(st, "BatchAddBooleanCommandFailureAlarmExt", "Fan");
    // Format off: the hyperlink set in the config, a docs slot, is copied to the ext as it is.
    t.set("configHyperlinkOrdUsingFormat", BBoolean.FALSE);
    BAlarmSourceExtConfig c = config(t);
    c.setHyperlinkOrd(BOrd.make("station:|slot:/Docs/FanManual"));
    ((BBooleanCommandFailureAlgorithmConfig)c.getOffnormalAlgorithm()).setFeedbackValue(new BStatusBoolean(true));
    String out = run(t);
    BAlarmSourceExt e = ext(st, "Fan", "BooleanCommandFailureAlarmExt");
    assertTrue(((BBooleanCommandFailureAlgorithm)e.getOffnormalAlgorithm()).getFeedbackValue().getValue());
    assertEquals("station:|slot:/Docs/FanManual", e.getHyperlinkOrd().toString());
    assertTrue(out.contains("added BooleanCommandFailureAlarmExt to slot:/Drivers/Fan"), out);
  }

  @Test
  void enumChangeOfStateUsesFormatOverParentAndDisplayName()
  {
    BStation st = TestStation.start();
    BBatchAddAlarmExt t = tool(st, "BatchAddEnumChangeOfStateAlarmExt", "Mode");
    // For Mode, %parent.name%/%displayName% expands to Drivers/Mode, so the ord matches the
    // point's own path.
    t.set("hyperlinkOrdFormat", BFormat.make("slot:/%parent.name%/%displayName%"));
    BAlarmSourceExtConfig c = config(t);
    ((BEnumChangeOfStateAlgorithmConfig)c.getOffnormalAlgorithm()).setAlarmValues(AB);
    ((BEnumFaultAlgorithmConfig)c.getFaultAlgorithm()).setValidValues(CD);
    // Both algorithm configs are copied: AB into the change of state alarm values and CD into the
    // fault valid values.
    String out = run(t);
    BAlarmSourceExt e = ext(st, "Mode", "EnumChangeOfStateAlarmExt");
    assertEquals(AB, ((BEnumChangeOfStateAlgorithm)e.getOffnormalAlgorithm()).getAlarmValues());
    assertEquals(CD, ((BEnumFaultAlgorithm)e.getFaultAlgorithm()).getValidValues());
    assertEquals("station:|slot:/Drivers/Mode", e.getHyperlinkOrd().toString());
    assertTrue(out.contains("added EnumChangeOfStateAlarmExt to slot:/Drivers/Mode"), out);
  }

  @Test
  void enumCommandFailureCarriesFeedbackAndValidValues()
  {
    BStation st = TestStation.start();
    BBatchAddAlarmExt t = tool(st, "BatchAddEnumCommandFailureAlarmExt", "Mode");
    BAlarmSourceExtConfig c = config(t);
    ((BEnumCommandFailureAlgorithmConfig)c.getOffnormalAlgorithm()).setFeedbackValue(new BStatusEnum(BDynamicEnum.make(2, AB)));
    ((BEnumFaultAlgorithmConfig)c.getFaultAlgorithm()).setValidValues(CD);
    // Feedback ordinal 2 of range AB must keep its tag b on the copied value, so the range travels
    // with it.
    String out = run(t);
    BAlarmSourceExt e = ext(st, "Mode", "EnumCommandFailureAlarmExt");
    BStatusEnum fb = ((BEnumCommandFailureAlgorithm)e.getOffnormalAlgorithm()).getFeedbackValue();
    assertEquals(2, fb.getValue().getOrdinal());
    assertEquals("b", fb.getValue().getTag());
    assertEquals(CD, ((BEnumFaultAlgorithm)e.getFaultAlgorithm()).getValidValues());
    assertEquals("station:|slot:/Drivers/Mode", e.getHyperlinkOrd().toString());
    assertTrue(out.contains("added EnumCommandFailureAlarmExt to slot:/Drivers/Mode"), out);
  }

  @Test
  void outOfRangeCarriesBothLimitSetsToSetpoint()
  {
    BStation st = TestStation.start();
    BBatchAddAlarmExt t = tool(st, "BatchAddOutOfRangeAlarmExt", "Setpoint");
    BAlarmSourceExtConfig c = config(t);
    // Offnormal limits 80 and 10 with deadband 2 and only the high limit enabled; fault limits 120
    // and -20 with deadband 5 and only the low limit enabled. Each set must land on its own
    // algorithm without mixing.
    BOutOfRangeAlgorithmConfig on = (BOutOfRangeAlgorithmConfig)c.getOffnormalAlgorithm();
    on.setHighLimit(80); on.setLowLimit(10); on.setDeadband(2);
    on.setHighLimitText(BFormat.make("too hot")); on.setLowLimitText(BFormat.make("too cold"));
    on.getLimitEnable().setHighLimitEnable(true);
    BOutOfRangeFaultAlgorithmConfig fc = (BOutOfRangeFaultAlgorithmConfig)c.getFaultAlgorithm();
    fc.setHighLimit(120); fc.setLowLimit(-20); fc.setDeadband(5);
    fc.setLowLimitText(BFormat.make("sensor low"));
    fc.getLimitEnable().setLowLimitEnable(true);
    String out = run(t);
    BAlarmSourceExt e = ext(st, "Setpoint", "OutOfRangeAlarmExt");
    BOutOfRangeAlgorithm oa = (BOutOfRangeAlgorithm)e.getOffnormalAlgorithm();
    assertEquals(80, oa.getHighLimit()); assertEquals(10, oa.getLowLimit()); assertEquals(2, oa.getDeadband());
    assertEquals("too hot", oa.getHighLimitText().toString());
    assertEquals("too cold", oa.getLowLimitText().toString());
    assertTrue(oa.getLimitEnable().getHighLimitEnable());
    assertFalse(oa.getLimitEnable().getLowLimitEnable());
    BOutOfRangeFaultAlgorithm fa = (BOutOfRangeFaultAlgorithm)e.getFaultAlgorithm();
    assertEquals(120, fa.getHighLimit()); assertEquals(-20, fa.getLowLimit()); assertEquals(5, fa.getDeadband());
    assertEquals("sensor low", fa.getLowLimitText().toString());
    assertTrue(fa.getLimitEnable().getLowLimitEnable());
    assertFalse(fa.getLimitEnable().getHighLimitEnable());
    BLimitEnable cfg = fc.getLimitEnable();
    // The ext's limitEnable must be a different instance from the config's, not the same object
    // shared.
    assertNotSame(cfg, fa.getLimitEnable());
    assertEquals("station:|slot:/Drivers/Setpoint", e.getHyperlinkOrd().toString());
    assertTrue(out.contains("added OutOfRangeAlarmExt to slot:/Drivers/Setpoint"), out);
  }

  @Test
  void noMatchRepeatedRunAndLikeMatch()
  {
    BStation st = TestStation.start();
    BComponent fan = TestStation.get(st, "/Drivers/Fan");
    BComponent mode = TestStation.get(st, "/Drivers/Mode");
    // A point of another kind is not found: empty confirmation, nothing added.
    BBatchAddAlarmExt t = tool(st, "BatchAddBooleanChangeOfStateAlarmExt", "Mode");
    String out = run(t);
    assertTrue(out.contains("[dialog] Batch add BooleanChangeOfStateAlarmExt confirmation"), out);
    assertFalse(out.contains("added"), out);
    // No alarm ext child on Mode confirms the run added nothing, beyond the heading missing any
    // added line.
    assertEquals(0, mode.getChildren(BAlarmSourceExt.class).length);
    // Like match ("an" in Fan); a second run stacks a second ext under a unique name.
    t.setPointName("an");
    t.setFindExactName(false);
    // The first like run adds an ext with alarmValue still true.
    run(t);
    ((BBooleanChangeOfStateAlgorithmConfig)config(t).getOffnormalAlgorithm()).setAlarmValue(false);
    // With confirmation off, the second run prints nothing at all yet still adds a second ext.
    t.setDisplayConfirmation(false);
    assertEquals("", run(t));
    BAlarmSourceExt[] exts = fan.getChildren(BAlarmSourceExt.class);
    assertEquals(2, exts.length);
    // The second ext gets the suffix 1, and each keeps the alarmValue of its own run: true, then
    // false.
    assertEquals("BooleanChangeOfStateAlarmExt", exts[0].getName());
    assertEquals("BooleanChangeOfStateAlarmExt1", exts[1].getName());
    assertTrue(((BBooleanChangeOfStateAlgorithm)exts[0].getOffnormalAlgorithm()).getAlarmValue());
    assertFalse(((BBooleanChangeOfStateAlgorithm)exts[1].getOffnormalAlgorithm()).getAlarmValue());
  }
}

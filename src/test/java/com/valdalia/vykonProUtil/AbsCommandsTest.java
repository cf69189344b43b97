/*
 * Drives the Abs boolean, enum and numeric writable commands against the test station's Fan, Mode
 * and Setpoint points and checks that each action reaches the point and shows up in the command's
 * out and fallback. It also checks how an absolute end time becomes the point's override
 * expiration, how the Abs override values print, which defaults the actions offer, where the max
 * override duration comes from, and how a new pointOrd is resolved or reported. Every test that
 * needs a station starts its own with TestStation.start and finds components by slot path.
 */
package com.valdalia.vykonProUtil;

import static org.junit.jupiter.api.Assertions.*;

import com.valdalia.vykonProUtil.points.*;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.control.util.BEnumOverride;
import javax.baja.control.util.BNumericOverride;
import javax.baja.control.util.BOverride;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

import org.junit.jupiter.api.Test;

/** BAbs{Boolean,Enum,Numeric}WritableCommand and the BAbs*Override values. */
class AbsCommandsTest
{
  /**
   * Expirations are computed from Clock.time inside the command a few milliseconds after the test
   * computed its own, so they are compared within one second: a 999 ms gap passes, 1000 ms fails.
   */
  private static void assertNear(BAbsTime want, BAbsTime got)
  {
    assertTrue(Math.abs(want.getMillis() - got.getMillis()) < 1000, "want ~" + want + ", got " + got);
  }

  /**
   * Looks a command up under /Tools; at(st, "") returns /Tools itself, which is how a spare
   * command gets added.
   */
  private static BComponent at(BStation st, String name) { return TestStation.get(st, "/Tools/" + name); }

  @Test
  void booleanCommandDrivesFan()
  {
    BStation st = TestStation.start();
    BAbsBooleanWritableCommand cmd = (BAbsBooleanWritableCommand)at(st, "AbsBooleanWritableCommand");
    BBooleanWritable fan = (BBooleanWritable)TestStation.get(st, "/Drivers/Fan");
    // Emergency active must set the Fan's out to true with the command's out following it, and
    // emergencyAuto must take both back to false.
    cmd.emergencyActive();
    assertTrue(fan.getOut().getValue());
    assertTrue(cmd.getOut());
    cmd.emergencyAuto();
    assertFalse(fan.getOut().getValue());
    assertFalse(cmd.getOut());
    // An absolute end 30 minutes ahead; the Fan's override expiration must land within a second of
    // it.
    BAbsTime end = Clock.time().add(BRelTime.makeMinutes(30));
    cmd.absActive(new BAbsBooleanOverride(end, false));
    assertTrue(fan.getOut().getValue());
    assertTrue(cmd.getOut());
    assertNear(end, fan.getOverrideExpiration());
    // A relative 5 minute override replaces the absolute one, so the expiration moves to now plus
    // 5 minutes.
    cmd.inactive(new BOverride(BRelTime.makeMinutes(5)));
    assertFalse(cmd.getOut());
    assertNear(Clock.time().add(BRelTime.makeMinutes(5)), fan.getOverrideExpiration());
    // After auto, set writes the Fan's fallback; with no override left, the command's out follows
    // that fallback to true and the expiration reads 0 ms.
    cmd.auto();
    cmd.set(BBoolean.TRUE);
    assertTrue(fan.getFallback().getValue());
    assertTrue(cmd.getFallback());
    assertTrue(cmd.getOut());
    assertTrue(fan.getOverrideExpiration().getMillis() == 0);
  }

  @Test
  void enumCommandDrivesMode()
  {
    BStation st = TestStation.start();
    BAbsEnumWritableCommand cmd = (BAbsEnumWritableCommand)at(st, "AbsEnumWritableCommand");
    BEnumWritable mode = (BEnumWritable)TestStation.get(st, "/Drivers/Mode");
    // Ordinal 3 written at emergency level reaches the Mode point; after emergencyAuto the
    // command's out is back at ordinal 0.
    cmd.emergencyOverride(BDynamicEnum.make(3));
    assertEquals(3, mode.getOut().getValue().getOrdinal());
    assertEquals(3, cmd.getOut().getOrdinal());
    cmd.emergencyAuto();
    assertEquals(0, cmd.getOut().getOrdinal());
    BAbsTime end = Clock.time().add(BRelTime.makeMinutes(10));
    // A 10 minute absolute override to ordinal 2 must show on both point and command, with the
    // matching expiration.
    cmd.absOverride(new BAbsEnumOverride(end, BDynamicEnum.make(2)));
    assertEquals(2, mode.getOut().getValue().getOrdinal());
    assertEquals(2, cmd.getOut().getOrdinal());
    assertNear(end, mode.getOverrideExpiration());
    // A relative override to ordinal 4 follows the absolute one and becomes the out.
    cmd.override(new BEnumOverride(BDynamicEnum.make(4)));
    assertEquals(4, cmd.getOut().getOrdinal());
    cmd.auto();
    // After auto, set gives ordinal 1 as the point fallback, the command fallback and the out.
    cmd.set(BDynamicEnum.make(1));
    assertEquals(1, mode.getFallback().getValue().getOrdinal());
    assertEquals(1, cmd.getFallback().getOrdinal());
    assertEquals(1, cmd.getOut().getOrdinal());
  }

  @Test
  void numericCommandDrivesSetpoint()
  {
    BStation st = TestStation.start();
    BAbsNumericWritableCommand cmd = (BAbsNumericWritableCommand)at(st, "AbsNumericWritableCommand");
    BNumericWritable sp = (BNumericWritable)TestStation.get(st, "/Drivers/Setpoint");
    BAbsTime end = Clock.time().add(BRelTime.makeMinutes(10));
    // Absolute override to 42 for 10 minutes; point out, command out and expiration must all
    // agree.
    cmd.absOverride(new BAbsNumericOverride(end, 42));
    assertEquals(42, sp.getOut().getValue());
    assertEquals(42, cmd.getOut());
    assertNear(end, sp.getOverrideExpiration());
    // The test expects out to show the emergency value 9 while the 42 override is still in place.
    cmd.emergencyOverride(BDouble.make(9));
    assertEquals(9, cmd.getOut());
    cmd.emergencyAuto();
    // A 2 minute relative override to 17 after emergencyAuto must reach the Setpoint; after auto
    // and set, 5 must be its out and the command's fallback and out.
    cmd.override(new BNumericOverride(BRelTime.makeMinutes(2), 17));
    assertEquals(17, sp.getOut().getValue());
    cmd.auto();
    cmd.set(BDouble.make(5));
    assertEquals(5, sp.getOut().getValue());
    assertEquals(5, cmd.getFallback());
    assertEquals(5, cmd.getOut());
  }

  @Test
  void absOverridesShowValueAndExpiry()
  {
    // A fixed instant, so the expected text is built from the same BAbsTime.toString(null) the
    // values use.
    BAbsTime t = BAbsTime.make(1_700_000_000_000L);
    String when = t.toString(null);
    // Each value prints as its value, " : ", then its end time; a bare BAbsOverride prints only
    // the END_OF_TIME text.
    assertEquals("true : " + when, new BAbsBooleanOverride(t, true).toString(null));
    assertEquals("2 : " + when, new BAbsEnumOverride(t, BDynamicEnum.make(2)).toString(null));
    assertEquals("21.5 : " + when, new BAbsNumericOverride(t, 21.5).toString(null));
    assertEquals(BAbsTime.END_OF_TIME.toString(null), new BAbsOverride().toString(null));
  }

  @Test
  void absoluteEndTimeBecomesRelativeDuration()
  {
    BStation st = TestStation.start();
    BAbsNumericWritableCommand num = (BAbsNumericWritableCommand)at(st, "AbsNumericWritableCommand");
    BNumericWritable sp = (BNumericWritable)TestStation.get(st, "/Drivers/Setpoint");
    // an end time already past, or none, sends no override: the points keep their values
    BAbsBooleanWritableCommand cmd = (BAbsBooleanWritableCommand)at(st, "AbsBooleanWritableCommand");
    BBooleanWritable fan = (BBooleanWritable)TestStation.get(st, "/Drivers/Fan");
    // A minus one minute offset gives an end already behind Clock.time, and BAbsTime.NULL is the
    // no-end case.
    num.absOverride(new BAbsNumericOverride(Clock.time().add(BRelTime.makeMinutes(-1)), 3));
    cmd.absActive(new BAbsBooleanOverride(BAbsTime.NULL, false));
    assertEquals(0, sp.getOut().getValue());
    assertFalse(fan.getOut().getValue());

    // a near end time: the override ends then, and the command follows the point back
    cmd.absActive(new BAbsBooleanOverride(Clock.time().add(BRelTime.make(300)), false));
    // A 300 ms end is still ahead when sent, so the override takes hold and out is true at first.
    assertTrue(cmd.getOut());
    // waitFor polls until out turns false once the override ends; the Fan must then be false too,
    // with its expiration reset to 0.
    assertTrue(TestStation.waitFor(() -> !cmd.getOut()));
    assertFalse(fan.getOut().getValue());
    assertEquals(0, fan.getOverrideExpiration().getMillis());
  }

  @Test
  void actionDefaultsFollowPointAndNumericIsClamped()
  {
    BStation st = TestStation.start();
    BAbsNumericWritableCommand num = (BAbsNumericWritableCommand)at(st, "AbsNumericWritableCommand");
    BNumericWritable sp = (BNumericWritable)TestStation.get(st, "/Drivers/Setpoint");
    // Setpoint gets facets limited to 0..20; the command must report these same facets.
    sp.setFacets(BFacets.make(BFacets.MIN, BDouble.make(0), BFacets.MAX, BDouble.make(20)));
    assertEquals(sp.getFacets(), num.getFacets());
    // Emergency 42 and fallback -5 both lie outside 0..20, yet the fallback is stored as -5
    // unchanged.
    num.emergencyOverride(BDouble.make(42));
    num.set(BDouble.make(-5));
    assertEquals(-5, num.getFallback());
    // The defaults offered back are clamped to the facets: 42 becomes 20 for emergency, override
    // and absolute override, and -5 becomes 0 for set.
    assertEquals(20, ((BNumber)num.getActionParameterDefault(BAbsNumericWritableCommand.emergencyOverride)).getDouble());
    assertEquals(20, ((BNumericOverride)num.getActionParameterDefault(BAbsNumericWritableCommand.override)).getValue());
    BAbsNumericOverride abs = (BAbsNumericOverride)num.getActionParameterDefault(BAbsNumericWritableCommand.absOverride);
    assertEquals(20, abs.getValue());
    // The absolute override default here expires about an hour after now.
    assertNear(Clock.time().add(BRelTime.makeHours(1)), abs.getExpireTime());
    assertEquals(0, ((BNumber)num.getActionParameterDefault(BAbsNumericWritableCommand.set)).getDouble());
    // A value inside the range, 12, comes back unchanged as the emergency default.
    num.emergencyOverride(BDouble.make(12));
    assertEquals(12, ((BNumber)num.getActionParameterDefault(BAbsNumericWritableCommand.emergencyOverride)).getDouble());

    BAbsBooleanWritableCommand bool = (BAbsBooleanWritableCommand)at(st, "AbsBooleanWritableCommand");
    ((BBooleanWritable)TestStation.get(st, "/Drivers/Fan")).set(BBoolean.TRUE);
    // The boolean set default follows the Fan's value, TRUE after the direct set on the point.
    assertEquals(BBoolean.TRUE, bool.getActionParameterDefault(BAbsBooleanWritableCommand.set));
    // defaultTime sets how far ahead the absolute action defaults expire, 5 minutes here.
    bool.setDefaultTime(BRelTime.makeMinutes(5));
    assertNear(Clock.time().add(BRelTime.makeMinutes(5)),
      ((BAbsOverride)bool.getActionParameterDefault(BAbsBooleanWritableCommand.absInactive)).getExpireTime());

    BAbsEnumWritableCommand en = (BAbsEnumWritableCommand)at(st, "AbsEnumWritableCommand");
    // The emergency ordinal 3 becomes the default for both the relative and the absolute override.
    en.emergencyOverride(BDynamicEnum.make(3));
    assertEquals(3, ((BEnumOverride)en.getActionParameterDefault(BAbsEnumWritableCommand.override)).getValue().getOrdinal());
    assertEquals(3, ((BAbsEnumOverride)en.getActionParameterDefault(BAbsEnumWritableCommand.absOverride)).getValue().getOrdinal());
  }

  @Test
  void maxOverrideDurationFromPointFacetsElseSysInfo()
  {
    BStation st = TestStation.start();
    BAbsBooleanWritableCommand bool = (BAbsBooleanWritableCommand)at(st, "AbsBooleanWritableCommand");
    BAbsEnumWritableCommand en = (BAbsEnumWritableCommand)at(st, "AbsEnumWritableCommand");
    BAbsNumericWritableCommand num = (BAbsNumericWritableCommand)at(st, "AbsNumericWritableCommand");
    // With neither point facets nor station sysInfo giving maxOverrideDuration, the default
    // override carries 0 ms.
    assertEquals(0, ((BOverride)bool.getActionParameterDefault(BAbsBooleanWritableCommand.active)).getMaxOverrideDuration().getMillis());
    // A station-wide sysInfo facet of 2 hours then applies to the defaults of all three command
    // kinds.
    st.set("sysInfo", BFacets.make("maxOverrideDuration", BRelTime.makeHours(2)));
    assertEquals(BRelTime.makeHours(2).getMillis(),
      ((BAbsOverride)bool.getActionParameterDefault(BAbsBooleanWritableCommand.absActive)).getMaxOverrideDuration().getMillis());
    assertEquals(BRelTime.makeHours(2).getMillis(),
      ((BAbsOverride)en.getActionParameterDefault(BAbsEnumWritableCommand.absOverride)).getMaxOverrideDuration().getMillis());
    assertEquals(BRelTime.makeHours(2).getMillis(),
      ((BOverride)num.getActionParameterDefault(BAbsNumericWritableCommand.override)).getMaxOverrideDuration().getMillis());
    ((BBooleanWritable)TestStation.get(st, "/Drivers/Fan")).setFacets(BFacets.make("maxOverrideDuration", BRelTime.makeMinutes(7)));
    // A maxOverrideDuration facet on the Fan itself, 7 minutes, wins over the 2 hour sysInfo value
    // for the boolean command.
    assertEquals(BRelTime.makeMinutes(7).getMillis(),
      ((BOverride)bool.getActionParameterDefault(BAbsBooleanWritableCommand.inactive)).getMaxOverrideDuration().getMillis());
  }

  @Test
  void pointOrdResolvedWhenChangedAndBadOrdsPrinted()
  {
    BStation st = TestStation.start();
    BNumericWritable sp = (BNumericWritable)TestStation.get(st, "/Drivers/Setpoint");
    BAbsNumericWritableCommand cmd = new BAbsNumericWritableCommand();
    // A new numeric command added under /Tools with no pointOrd, so its actions have no point to
    // reach.
    at(st, "").add("Spare", cmd);
    cmd.emergencyOverride(BDouble.make(9)); // no point yet: nothing happens
    assertEquals(0, sp.getOut().getValue());

    BNumericWritable sp2 = new BNumericWritable();
    ((BComponent)TestStation.get(st, "/Drivers")).add("Setpoint2", sp2);
    // Setpoint2 holds 7 before the ord is set; setting pointOrd must resolve it at once and copy 7
    // into the command's out and fallback.
    sp2.set(BDouble.make(7));
    cmd.setPointOrd(BOrd.make("station:|slot:/Drivers/Setpoint2"));
    assertEquals(7, cmd.getOut());
    assertEquals(7, cmd.getFallback());
    // Actions now reach Setpoint2 only, and the original Setpoint keeps 0.
    cmd.emergencyOverride(BDouble.make(9));
    assertEquals(9, sp2.getOut().getValue());
    assertEquals(0, sp.getOut().getValue());

    BAbsBooleanWritableCommand bool = (BAbsBooleanWritableCommand)at(st, "AbsBooleanWritableCommand");
    BAbsEnumWritableCommand en = (BAbsEnumWritableCommand)at(st, "AbsEnumWritableCommand");
    // Mode is an enum point the boolean command can't take, and Nope doesn't exist; each case must
    // print the command's slot path followed by couldn't resolve point ord.
    String wrongKind = TestStation.captureOut(() -> bool.setPointOrd(BOrd.make("station:|slot:/Drivers/Mode")));
    assertTrue(wrongKind.contains("slot:/Tools/AbsBooleanWritableCommand couldn't resolve point ord"), wrongKind);
    String missing = TestStation.captureOut(() -> en.setPointOrd(BOrd.make("station:|slot:/Drivers/Nope")));
    assertTrue(missing.contains("slot:/Tools/AbsEnumWritableCommand couldn't resolve point ord"), missing);
  }
}

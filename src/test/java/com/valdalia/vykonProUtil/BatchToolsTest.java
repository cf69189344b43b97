/*
 * Runs the batch category assignment tool, the batch config flags tool and the global numeric
 * command's checkComponents against a started test station, checking both the changes made and the
 * exact text printed. configure sets the mode, type spec, name, exact flag and mask, and assigned
 * runs the tool on a fresh station and walks the tree to list the components that now carry the
 * mask. The flags tests check that hiding adds HIDDEN to only the chosen action slots, unhiding
 * removes it while keeping other flags, and point type and startOrd narrow what is found.
 */
package com.valdalia.vykonProUtil;

import static org.junit.jupiter.api.Assertions.*;

import com.valdalia.vykonProUtil.enums.BAssignmentModeEnum;
import com.valdalia.vykonProUtil.enums.BPointTypeEnum;
import com.valdalia.vykonProUtil.points.BGlobalNumericWritableCommand;
import com.valdalia.vykonProUtil.util.BActionSlotBits;

import java.util.ArrayList;
import java.util.List;

import javax.baja.category.BCategoryMask;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BStation;
import javax.baja.sys.Flags;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

/** Category assignment, hide/unhide action slots, checkComponents and the command dialog. */
class BatchToolsTest
{
  /**
   * Categories 1 and 3; collect spots changed components by equality with this mask, so any
   * component already carrying it would be listed too.
   */
  private static final BCategoryMask MASK = BCategoryMask.make("1;3");

  /** Category assignment in mode 2 (type and name, like) on a started station; the dialog printed by the handler. */
  @Test
  void assignCategoriesSetsMasksAndShowsConfirmation()
  {
    BStation st = TestStation.start();
    BBatchCategoryAssignmentTool tool = (BBatchCategoryAssignmentTool)TestStation.get(st, "/Tools/BatchCategoryAssignmentTool");
    // Mode 2 needs both the NumericPoint type and a name containing Set, so only Setpoint changes
    // and the Fan keeps NULL.
    configure(tool, 2, "control:NumericPoint", "Set", false);
    String out = TestStation.captureOut(() -> tool.invoke(BBatchCategoryAssignmentTool.assignCategories, null, null));
    assertEquals(MASK, TestStation.get(st, "/Drivers/Setpoint").getCategoryMask());
    assertEquals(BCategoryMask.NULL, TestStation.get(st, "/Drivers/Fan").getCategoryMask());
    assertEquals("[dialog] Batch category assignment tool confirmation\n"
      + "modifiying category assignment for Setpoint\n", out);
  }

  /** The three modes, exact vs like, quotes stripped from the name. */
  @Test
  void assignmentModesSelectByNameTypeOrBoth()
  {
    // Each call returns the changed names as List.toString, for example [Fan]; mode 0 is name
    // only, 1 type only and 2 both.
    assertEquals("[Fan]", assigned(0, "control:NumericPoint", "Fan", true));          // name only: type ignored
    assertEquals("[Fan]", assigned(0, "baja:Component", "F'an", true));               // quote dropped
    assertEquals("[Setpoint]", assigned(0, "baja:Component", "point", false));         // like: contains
    assertEquals("[]", assigned(0, "baja:Component", "point", true));                 // exact: whole name
    assertEquals("[Fan, Mode, Setpoint, Message]", assigned(1, "control:ControlPoint", "ignored", true)); // type only, subtypes
    assertEquals("[Mode]", assigned(2, "control:EnumWritable", "Mode", true));         // both
    assertEquals("[]", assigned(2, "control:EnumWritable", "Fan", true));              // both: type and name must match
  }

  /** Harmless mistakes: empty exact name or no match gives an empty confirmation and no change. */
  @Test
  void noMatchGivesEmptyConfirmation()
  {
    BStation st = TestStation.start();
    BBatchCategoryAssignmentTool tool = (BBatchCategoryAssignmentTool)TestStation.get(st, "/Tools/BatchCategoryAssignmentTool");
    // An empty exact name matches no component rather than all of them.
    configure(tool, 0, "baja:Component", "", true);
    // Called directly instead of through invoke, the dialog heading still prints.
    String out = TestStation.captureOut(tool::assignCategories);
    assertEquals("[dialog] Batch category assignment tool confirmation\n", out);
    assertEquals(BCategoryMask.NULL, TestStation.get(st, "/Drivers/Fan").getCategoryMask());

    BBatchConfigFlagsTool flags = (BBatchConfigFlagsTool)TestStation.get(st, "/Tools/BatchConfigFlagsTool");
    flags.setComponentName("Nothing");
    // Nothing matches no component, so hideSlots prints only the heading.
    flags.setActionSlotBits(BActionSlotBits.SET);
    assertEquals("[dialog] Batch config flags tool confirmation\n", TestStation.captureOut(flags::hideSlots));
  }

  /** Hide and unhide: the actions named in actionSlotBits are hidden, then shown again; other flags kept. */
  @Test
  void hideThenUnhideActionSlots()
  {
    BStation st = TestStation.start();
    BBatchConfigFlagsTool tool = (BBatchConfigFlagsTool)TestStation.get(st, "/Tools/BatchConfigFlagsTool");
    // Point type ordinal 0 with the name Fan picks the Fan point; the bits name emergencyActive,
    // set and override.
    tool.setComponentType(BDynamicEnum.make(0, BEnumRange.make(BPointTypeEnum.TYPE)));
    tool.setComponentName("Fan");
    tool.setActionSlotBits(BActionSlotBits.EMERGENCY_ACTIVE | BActionSlotBits.SET | BActionSlotBits.OVERRIDE);
    BComponent fan = TestStation.get(st, "/Drivers/Fan");

    String out = TestStation.captureOut(() -> tool.invoke(BBatchConfigFlagsTool.hideSlots, null, null));
    // emergencyActive had no flags and becomes exactly HIDDEN; set keeps OPERATOR and gains
    // HIDDEN; auto is not in the bits and keeps OPERATOR alone.
    assertEquals(Flags.HIDDEN, fan.getFlags(fan.getSlot("emergencyActive")));
    assertEquals(Flags.OPERATOR | Flags.HIDDEN, fan.getFlags(fan.getSlot("set")));
    assertEquals(Flags.OPERATOR, fan.getFlags(fan.getSlot("auto")));
    assertEquals("[dialog] Batch config flags tool confirmation\nhiding slots for slot:/Drivers/Fan\n", out);

    out = TestStation.captureOut(() -> tool.invoke(BBatchConfigFlagsTool.unhideSlots, null, null));
    // Unhide clears only HIDDEN: emergencyActive goes back to 0 and set to OPERATOR.
    assertEquals(0, fan.getFlags(fan.getSlot("emergencyActive")));
    assertEquals(Flags.OPERATOR, fan.getFlags(fan.getSlot("set")));
    assertEquals("[dialog] Batch config flags tool confirmation\nunhiding slots for slot:/Drivers/Fan\n", out);
  }

  /** The point type picks the from clause; like matching; startOrd limits the search. */
  @Test
  void flagsToolSelectsByPointTypeAndStartOrd()
  {
    BStation st = TestStation.start();
    BBatchConfigFlagsTool tool = (BBatchConfigFlagsTool)TestStation.get(st, "/Tools/BatchConfigFlagsTool");
    // Point type ordinal 2 with an empty like name matches by type alone; only Setpoint gets set
    // hidden, not Fan or Message.
    tool.setComponentType(BDynamicEnum.make(2, BEnumRange.make(BPointTypeEnum.TYPE)));
    tool.setFindExactName(false);
    tool.setComponentName("");
    tool.setActionSlotBits(BActionSlotBits.SET);
    tool.setDisplayConfirmation(false);
    assertEquals("", TestStation.captureOut(tool::hideSlots));
    assertTrue(hidden(st, "/Drivers/Setpoint", "set"));
    assertFalse(hidden(st, "/Drivers/Fan", "set"));
    assertFalse(hidden(st, "/Drivers/Message", "set"));

    // No point lies below /Tools, so the ordinal 3 search finds nothing and Message keeps set
    // visible.
    tool.setStartOrd(BOrd.make("station:|slot:/Tools"));
    tool.setComponentType(BDynamicEnum.make(3, BEnumRange.make(BPointTypeEnum.TYPE)));
    tool.hideSlots();
    assertFalse(hidden(st, "/Drivers/Message", "set"));
  }

  /** checkComponents: the notification lists the points the query finds below startOrd. */
  @Test
  void checkComponentsListsFoundPoints()
  {
    BStation st = TestStation.start();
    BGlobalNumericWritableCommand cmd = (BGlobalNumericWritableCommand)TestStation.get(st, "/Tools/GlobalNumericWritableCommand");
    cmd.setPointName("Setpoint");
    BComponent sp = TestStation.get(st, "/Drivers/Setpoint");
    String out = TestStation.captureOut(() -> cmd.invoke(BGlobalNumericWritableCommand.checkComponents, null, null));
    // One line per point found: name, out status value and ord, joined by " | ".
    assertEquals("[dialog] Checking components for global command\nSetpoint | "
      + ((BControlPoint)sp).getOutStatusValue() + " | station:|slot:/Drivers/Setpoint\n", out);

    cmd.setPointName("Fan");  // not a numeric point
    // A name that matches only a non-numeric point gives the heading alone.
    assertEquals("[dialog] Checking components for global command\n", TestStation.captureOut(cmd::checkComponents));
  }

  private static boolean hidden(BStation st, String path, String slot)
  {
    BComponent c = TestStation.get(st, path);
    // True when HIDDEN is among the slot's flags, whatever other flags it has.
    return (c.getFlags(c.getSlot(slot)) & Flags.HIDDEN) != 0;
  }

  private static void configure(BBatchCategoryAssignmentTool tool, int mode, String type, String name, boolean exact)
  {
    // Mode and point type are passed as BDynamicEnum ordinals over their enum ranges; the mask is
    // always MASK.
    tool.setAssignmentMode(BDynamicEnum.make(mode, BEnumRange.make(BAssignmentModeEnum.TYPE)));
    tool.setComponentType(BTypeSpec.make(type));
    tool.setComponentName(name);
    tool.setFindExactName(exact);
    tool.setCategoryMaskToApply(MASK);
  }

  /** Runs the tool on a fresh station; the names of the components whose mask changed, in tree order. */
  private static String assigned(int mode, String type, String name, boolean exact)
  {
    // Each call starts a fresh station, so masks set by an earlier run can't be counted again.
    BStation st = TestStation.start();
    BBatchCategoryAssignmentTool tool = (BBatchCategoryAssignmentTool)TestStation.get(st, "/Tools/BatchCategoryAssignmentTool");
    configure(tool, mode, type, name, exact);
    tool.setDisplayConfirmation(false);
    tool.assignCategories();
    List<String> names = new ArrayList<>();
    collect(st, names);
    return names.toString();
  }

  private static void collect(BComponent c, List<String> names)
  {
    // Depth first with each parent before its children, so names come out in tree order; the
    // starting component is never listed, only what lies below it.
    for (BComponent k : c.getChildComponents())
    {
      if (MASK.equals(k.getCategoryMask())) names.add(k.getName());
      collect(k, names);
    }
  }
}

/*
 * Opens the tools' Workbench views and the override field editor, simulates user input, and checks
 * what reaches the tool or the saved value. find() walks the widget tree depth-first and matches
 * either a widget name or the visible text of a button or label. Edits in the views are written to
 * the tool's properties at once, and the buttons run the tool's operations on the example
 * station's points. The override editor tests cover loading values into the child editors, marking
 * the editor modified, saving each override kind, and capping the end time with a maximum override
 * duration.
 */
package com.valdalia.vykonProUtil;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.workbench.fieldeditors.*;
import com.valdalia.vykonProUtil.points.*;
import com.valdalia.vykonProUtil.ui.*;
import com.valdalia.vykonProUtil.util.BActionSlotBits;

import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbView;

import org.junit.jupiter.api.Test;

/** BAbsOverrideFE, BBatchCategoryAssignmentToolView and BBatchConfigFlagsView. */
class ViewsTest
{
  /**
   * One hour in milliseconds, used to place override end times relative to Clock.millis().
   */
  static final long HOUR = 3600000L;

  /** The widget under w named key, or a button/check box/label whose text is key. */
  private static BWidget find(BWidget w, String key)
  {
    // The search is depth-first and returns the first match in child order, so a widget name or
    // text that appears twice resolves to the earlier one. It returns null when nothing under w
    // matches.
    for (BWidget c : w.getChildWidgets())
    {
      // Only buttons and labels contribute text. Any other widget can match only by its name.
      String text = c instanceof BAbstractButton ? ((BAbstractButton)c).getText() : c instanceof BLabel ? ((BLabel)c).getText() : null;
      if (key.equals(c.getName()) || key.equals(text)) return c;
      BWidget f = find(c, key);
      if (f != null) return f;
    }
    return null;
  }

  private static BCheckBox box(BWidget v, String text) { return (BCheckBox)find(v, text); }

  /**
   * The result is nonzero exactly when the slot's flags include HIDDEN.
   */
  private static int hidden(BComponent c, String slot) { return c.getFlags(c.getSlot(slot)) & Flags.HIDDEN; }

  @Test
  void categoryViewEditsToolAndAssigns()
  {
    BStation st = TestStation.start();
    BBatchCategoryAssignmentTool tool = (BBatchCategoryAssignmentTool)TestStation.get(st, "/Tools/BatchCategoryAssignmentTool");
    BWbView view = BWbShell.current().open(tool);
    assertTrue(view instanceof BBatchCategoryAssignmentToolView);
    // When the tool's componentName is empty, the name field opens showing the prompt text.
    assertEquals("enter component name", ((BTextField)find(view, "componentName")).getText());

    ((BOrdFE)find(view, "startOrd")).typeText("station:|slot:/Drivers");
    ((BEnumFE)find(view, "assignmentMode")).userSelect(2);
    ((BTypeSpecFE)find(view, "compType")).typeText("control:BooleanWritable");
    ((BTextField)find(view, "componentName")).typeText("a");
    ((BListDropDown)find(view, "exact")).selectByUser(0);
    ((BCategoryMaskFE)find(view, "categoryMaskToApply")).typeText("13");
    // Every edit in the view has already been written to the tool without any save step. The exact
    // drop-down's index 0 maps to findExactName false.
    assertEquals("station:|slot:/Drivers", tool.getStartOrd().toString());
    assertEquals(2, tool.getAssignmentMode().getOrdinal());
    assertEquals("control:BooleanWritable", tool.getComponentType().toString());
    assertEquals("a", tool.getComponentName());
    assertFalse(tool.getFindExactName());
    assertEquals("13", tool.getCategoryMaskToApply().toString());

    // Assignment mode 2 is useBoth, so a point needs both the BooleanWritable type and a name
    // containing "a". Fan matches and gets mask 13. Mode matches neither and keeps its null mask.
    String out = TestStation.captureOut(() -> assertTrue(((BButton)find(view, "Assign Categories")).press()));
    assertEquals("13", TestStation.get(st, "/Drivers/Fan").getCategoryMask().toString());
    assertTrue(TestStation.get(st, "/Drivers/Mode").getCategoryMask().isNull());
    assertTrue(out.contains("modifiying category assignment for Fan"), out);
  }

  @Test
  void categoryViewLoadsToolAndMapsExactDropDown()
  {
    BBatchCategoryAssignmentTool tool = new BBatchCategoryAssignmentTool();
    tool.setFindExactName(false);
    tool.setComponentName("Pump");
    // make(1, range) keeps the tool's own enum range and changes only the ordinal.
    tool.setAssignmentMode(BDynamicEnum.make(1, tool.getAssignmentMode().getRange()));
    BWbView view = BWbShell.current().open(tool);
    BListDropDown exact = (BListDropDown)find(view, "exact");
    // Index 0 shows findExactName false and index 1 shows true. Opening only reads the tool, which
    // the message on the check below confirms.
    assertEquals(0, exact.getSelectedIndex());
    assertEquals("Pump", ((BTextField)find(view, "componentName")).getText());
    assertEquals(1, ((BEnum)((BEnumFE)find(view, "assignmentMode")).getValue()).getOrdinal());
    assertFalse(tool.getFindExactName(), "opening writes nothing back");

    exact.selectByUser(1);
    assertTrue(tool.getFindExactName());
    exact.selectByUser(0);
    assertFalse(tool.getFindExactName());
  }

  @Test
  void flagsViewKeepsBitsAndHidesThenUnhides()
  {
    BStation st = TestStation.start();
    BBatchConfigFlagsTool tool = (BBatchConfigFlagsTool)TestStation.get(st, "/Tools/BatchConfigFlagsTool");
    tool.setActionSlotBits(BActionSlotBits.ACTIVE | BActionSlotBits.SET);
    BWbView view = BWbShell.current().open(tool);
    assertTrue(view instanceof BBatchConfigFlagsView);
    assertTrue(box(view, "Override Active").isSelected());
    assertTrue(box(view, "Set").isSelected());
    // 0x110 is ACTIVE | SET, the same 272 checked in EnumsAndBitsTest.
    assertEquals(0x110, tool.getActionSlotBits(), "opening the view keeps the tool's bits");

    ((BOrdFE)find(view, "startOrd")).typeText("station:|slot:/Drivers");
    ((BTextField)find(view, "pointName")).typeText("Fan");
    assertTrue(box(view, "Emergency Active").click());
    assertEquals("station:|slot:/Drivers", tool.getStartOrd().toString());
    assertEquals("Fan", tool.getComponentName());
    // Clicking Emergency Active adds its bit to the tool at once: 0x110 becomes 0x111.
    assertEquals(0x111, tool.getActionSlotBits());

    BComponent fan = TestStation.get(st, "/Drivers/Fan");
    // Hide Slots sets the hidden flag on each action slot whose bit is on. Here that is
    // emergencyActive, active and set, while inactive stays visible.
    String out = TestStation.captureOut(() -> ((BButton)find(view, "Hide Slots")).press());
    assertEquals(4, hidden(fan, "emergencyActive"));
    assertEquals(4, hidden(fan, "active"));
    assertEquals(4, hidden(fan, "set"));
    assertEquals(0, hidden(fan, "inactive"));
    assertTrue(out.contains("hiding slots for slot:/Drivers/Fan"), out);

    ((BButton)find(view, "Unhide Slots")).press();
    // Unhide Slots clears the hidden flag from all three slots that were hidden.
    assertEquals(0, hidden(fan, "active") | hidden(fan, "set") | hidden(fan, "emergencyActive"));
  }

  @Test
  void flagsViewBoxesFollowPointTypeAndExactMaps()
  {
    BBatchConfigFlagsTool tool = new BBatchConfigFlagsTool();
    tool.setActionSlotBits(BActionSlotBits.EMERGENCY_ACTIVE | BActionSlotBits.ACTIVE | BActionSlotBits.OVERRIDE | BActionSlotBits.AUTO);
    BWbView view = BWbShell.current().open(tool);
    // boolean type: override boxes hidden and cleared
    assertFalse(box(view, "Override").isVisible());
    // The boolean point type hides the override boxes and clears their bits, so OVERRIDE is
    // dropped from the four bits set above, leaving 0x91.
    assertEquals(0x91, tool.getActionSlotBits());

    BListDropDown type = (BListDropDown)find(view, "compType");
    // Choosing type index 1 switches to a non-boolean kind. The boxes used only for boolean points
    // are hidden and cleared, which leaves just AUTO, and Emergency Override becomes visible.
    type.selectByUser(1);
    assertEquals(1, tool.getComponentType().getOrdinal());
    assertFalse(box(view, "Emergency Active").isVisible());
    assertFalse(box(view, "Override Active").isSelected());
    assertTrue(box(view, "Emergency Override").isVisible());
    // A hidden box refuses the click, so the tool's bits stay as they were.
    assertFalse(box(view, "Override Active").click(), "a hidden box can't be clicked");
    assertEquals(BActionSlotBits.AUTO, tool.getActionSlotBits());
    box(view, "Override").click();
    assertEquals(BActionSlotBits.AUTO | BActionSlotBits.OVERRIDE, tool.getActionSlotBits());

    // reopening keeps a non-boolean type and its override boxes
    BWbView again = BWbShell.current().open(tool);
    assertEquals(1, ((BListDropDown)find(again, "compType")).getSelectedIndex());
    assertTrue(box(again, "Override").isSelected());
    assertEquals(BActionSlotBits.AUTO | BActionSlotBits.OVERRIDE, tool.getActionSlotBits());

    BListDropDown exact = (BListDropDown)find(again, "exact");
    exact.selectByUser(0);
    assertFalse(tool.getFindExactName());
    exact.selectByUser(1);
    assertTrue(tool.getFindExactName());
  }

  @Test
  void overrideEditorLoadsAndSavesBooleanOverride() throws Exception
  {
    // The end lies half an hour ahead, inside the one-hour maximum, so loading shows it unchanged.
    BAbsBooleanOverride ov = new BAbsBooleanOverride(BAbsTime.make(Clock.millis() + HOUR / 2), false);
    ov.setMaxOverrideDuration(BRelTime.makeHours(1));
    BWbFieldEditor fe = BWbFieldEditor.makeFor(ov);
    assertTrue(fe instanceof BAbsOverrideFE);
    assertNotNull(find(fe, "Value"));
    assertNotNull(find(fe, "Override End"));
    // The content holds a label and an editor in turn, so index 1 is the value editor and index 3
    // is the end-time editor. An override without a value has only the label and time editor, two
    // children.
    BBooleanFE val = (BBooleanFE)fe.getContent().getChildWidgets()[1];
    BAbsTimeFE end = (BAbsTimeFE)fe.getContent().getChildWidgets()[3];
    assertEquals(BBoolean.FALSE, val.getValue());
    assertEquals(ov.getExpireTime(), end.getValue());

    int[] modified = {0};
    // This counts pluginModified events fired on the editor itself, so each edit in a child editor
    // must be passed up to it.
    new Subscriber() {
      public void event(BComponentEvent e) { if (e.getSlot() == BWbFieldEditor.pluginModified) modified[0]++; }
    }.subscribe(fe);
    val.userEdit(BBoolean.TRUE);
    BAbsTime t = BAbsTime.make(Clock.millis() + HOUR / 4);
    end.userEdit(t);
    assertEquals(2, modified[0], "child edits mark the override editor modified");

    // The saved override takes its value and end time from the child editors, which here hold TRUE
    // and the edited time.
    BAbsBooleanOverride saved = (BAbsBooleanOverride)fe.saveValue();
    assertTrue(saved.getValue());
    assertEquals(t, saved.getExpireTime());
  }

  @Test
  void overrideEditorKindsWithAndWithoutValue() throws Exception
  {
    BDynamicEnum mode = BDynamicEnum.make(0, BEnumRange.make(new int[] {0, 1, 2}, new String[] {"off", "low", "high"}));
    BWbFieldEditor fe = BWbFieldEditor.makeFor(new BAbsEnumOverride(mode));
    ((BEnumFE)fe.getContent().getChildWidgets()[1]).userSelect(2);
    // The enum editor offers the held value's range, so selecting ordinal 2 saves the tag "high".
    assertEquals("high", ((BAbsEnumOverride)fe.saveValue()).getValue().getTag());

    fe = BWbFieldEditor.makeFor(new BAbsNumericOverride(20));
    ((BNumberFE)fe.getContent().getChildWidgets()[1]).userEdit(BDouble.make(72.5));
    assertEquals(72.5, ((BAbsNumericOverride)fe.saveValue()).getValue());

    BAbsOverride plain = new BAbsOverride();
    fe = BWbFieldEditor.makeFor(plain);
    assertNull(find(fe, "Value"));
    assertEquals(2, fe.getContent().getChildWidgets().length);
    BAbsTime t = BAbsTime.make(Clock.millis() + HOUR);
    ((BAbsTimeFE)fe.getContent().getChildWidgets()[1]).userEdit(t);
    // A plain override is saved as the same instance, with the edited end time written into it.
    assertSame(plain, fe.saveValue());
    assertEquals(t, plain.getExpireTime());
  }

  @Test
  void maxOverrideDurationCapsEndTime() throws Exception
  {
    BAbsOverride capped = new BAbsOverride();
    capped.setMaxOverrideDuration(BRelTime.makeHours(1));
    long before = Clock.millis();
    BWbFieldEditor fe = BWbFieldEditor.makeFor(capped);
    ((BAbsTimeFE)fe.getContent().getChildWidgets()[1]).userEdit(BAbsTime.make(before + 5 * HOUR));
    long end = ((BAbsOverride)fe.saveValue()).getExpireTime().getMillis();
    assertTrue(end >= before + HOUR && end <= Clock.millis() + HOUR, "end capped at now + 1h");

    // no max (default) or a non-positive one: no cap
    for (BRelTime d : new BRelTime[] {BRelTime.DEFAULT, BRelTime.make(-HOUR)})
    {
      BAbsOverride free = new BAbsOverride();
      free.setMaxOverrideDuration(d);
      // With no positive maximum, saving without an edit leaves the end at END_OF_TIME and applies
      // no cap.
      assertEquals(BAbsTime.END_OF_TIME, ((BAbsOverride)BWbFieldEditor.makeFor(free).saveValue()).getExpireTime());
    }
  }
}

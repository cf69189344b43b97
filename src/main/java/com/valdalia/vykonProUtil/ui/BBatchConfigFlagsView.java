/*
 * Builds a Workbench view that edits a batch configuration tool: a start ord, a writable point
 * type, a name to search for with an exact-match choice, and a set of action slot checkboxes, plus
 * buttons that run the tool's hideSlots and unhideSlots actions. doLoadValue copies the tool's
 * properties into the widgets. Links made in the constructor send widget events to hidden actions,
 * whose do-methods write widget values straight back to the tool. Choosing Boolean Writable swaps
 * which checkboxes are shown, and hidden boxes are unchecked before the slot mask is rebuilt.
 * Every handler and button reads the base field, so the tool must be loaded first.
 */
package com.valdalia.vykonProUtil.ui;

import com.tridium.workbench.fieldeditors.BOrdFE;
import com.valdalia.vykonProUtil.BBatchConfigFlagsTool;
import com.valdalia.vykonProUtil.enums.BPointTypeEnum;
import com.valdalia.vykonProUtil.util.BActionSlotBits;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbComponentView;

public class BBatchConfigFlagsView
    extends BWbComponentView
{
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  
  public BBatchConfigFlagsView()  
  { 
    // Must run first: it creates the checkboxes and sets gap, both of which the layout code below
    // uses.
    initComponents();

    BGridPane root = new BGridPane(1);
    root.setHalign(BHalign.left);
    root.setValign(BValign.top);
    root.setColumnGap(10.0);
    root.setRowGap(6);    
    
    // Two columns, so widgets are added in label/editor pairs; the later null-named rows keep the
    // same two-cell pattern.
    BGridPane flow = new BGridPane(2);
    flow.setRowGap(gap);
    flow.setColorRows(true);
    flow.setRowAlign(BValign.center);
    
    ordChoice  = new BLabel("Choose Starting Ord");
    // The editor is picked from the default value of the tool's startOrd property; the tool's
    // actual ord is loaded later in doLoadValue.
    startOrd       = BWbFieldEditor.makeFor(BBatchConfigFlagsTool.startOrd.getDefaultValue());
    
    compChoice = new BLabel("Choose Component Type");
    compType = new BListDropDown();
    // Item order doubles as the type ordinal: doLoadValue selects by the enum ordinal and
    // doUpdateState stores the selected index, so reordering these items changes which type is
    // saved.
    compType.getList().addItem("Boolean Writable");
    compType.getList().addItem("Enum Writable");
    compType.getList().addItem("Numeric Writable");
    compType.getList().addItem("String Writable");
    
    pointNameTxt = new BLabel("Enter Component Name");
    pointName   = new BTextField("", 60, true);
    
    exactTxt = new BLabel("Match Exact Name");
    exact    = new BListDropDown();
    // Index 0 means false and index 1 means true; doLoadValue and doUpdateName both rely on this
    // order.
    exact.getList().addItem("false");
    exact.getList().addItem("true");
    
    flow.add("ordChoice", ordChoice);
    flow.add("startOrd", startOrd);
    flow.add("compChoice", compChoice);
    flow.add("compType", compType);
    flow.add("pointNameTxt", pointNameTxt);
    flow.add("pointName", pointName);
    flow.add("exactTxt", exactTxt);
    flow.add("exact", exact);

    
    //Checkbox top layout
    BGridPane checkLayout = new BGridPane(2);
    root.setHalign(BHalign.left);
    root.setValign(BValign.top);
    root.setColumnGap(10.0);
    root.setRowGap(6);    
    
    BGridPane checkEmergency = new BGridPane(1);
    checkEmergency.setValign(BValign.top);
    checkEmergency.setColorRows(true);
    checkEmergency.add(null, emergencyActive);
    checkEmergency.add(null, emergencyInactive);
    checkEmergency.add(null, emergencyOverride);
    checkEmergency.add(null, emergencyAuto);

    BGridPane checkOverride = new BGridPane(1);
    checkOverride.setValign(BValign.top);
    checkOverride.setColorRows(true);
    checkOverride.add(null, overrideActive);
    checkOverride.add(null, overrideInactive);
    checkOverride.add(null, override);
    checkOverride.add(null, auto);
    checkOverride.add(null, set);
    
    checkLayout.add(null,checkEmergency);
    checkLayout.add(null,checkOverride);

    slotsChoice = new BLabel("Select Action Slots");
    flow.add(null,slotsChoice);
    flow.add(null,checkLayout);
 
    //Buttons
    BGridPane buttons = new BGridPane(2);

    hideSlots hideCmnd = new hideSlots(flow, "Hide Slots");
    hideAction = new BButton(hideCmnd);
    buttons.add(null, hideAction);

    unhideSlots unhideCmnd = new unhideSlots(flow, "Unhide Slots");
    unhideAction = new BButton(unhideCmnd);
    buttons.add(null, unhideAction);

    flow.add(null, new BLabel());
    flow.add(null, buttons);
      
    // Each link makes a widget event invoke one of the hidden actions below, which dispatches to
    // the matching do-method: type and checkbox changes go to doUpdateState, ord edits to
    // doUpdateOrd, and name or exact-match changes to doUpdateName.
    linkTo("link?", startOrd, BOrdFE.textModified, updateOrd);
    linkTo("link?", compType, BListDropDown.listActionPerformed, updateState);
    linkTo("link?", pointName, BTextField.textModified, updateName);
    linkTo("link?", emergencyActive, BCheckBox.actionPerformed, updateState);
    linkTo("link?", emergencyInactive, BCheckBox.actionPerformed, updateState);
    linkTo("link?", emergencyAuto, BCheckBox.actionPerformed, updateState);
    linkTo("link?", emergencyOverride, BCheckBox.actionPerformed, updateState);
    linkTo("link?", overrideActive, BCheckBox.actionPerformed, updateState);
    linkTo("link?", overrideInactive, BCheckBox.actionPerformed, updateState);
    linkTo("link?", override, BCheckBox.actionPerformed, updateState);
    linkTo("link?", auto, BCheckBox.actionPerformed, updateState);
    linkTo("link?", set, BCheckBox.actionPerformed, updateState);
    linkTo("link?", exact, BListDropDown.listActionPerformed, updateName);

    root.add(null, flow);
    setContent(root);
  }

//////////////////////////////////////////////////////////////////
// Commands
//////////////////////////////////////////////////////////////////

  private class hideSlots extends Command {

    public hideSlots(BWidget parent, String label)
    {
      super(parent, label);     
    }
    
    public CommandArtifact doInvoke() throws Exception
    {
       
      // Invokes the tool's own hideSlots action by slot name with no argument; base is set only in
      // doLoadValue.
      base.invoke(base.getSlot("hideSlots").asAction(), null);
      return null;
    }
  }

  private class unhideSlots extends Command {

    public unhideSlots(BWidget parent, String label)
    {
      super(parent, label);     
    }
    
    public CommandArtifact doInvoke() throws Exception
    {
       
      // Same as hideSlots, but runs the tool's unhideSlots action.
      base.invoke(base.getSlot("unhideSlots").asAction(), null);
      return null;
    }
  }

////////////////////////////////////////////////////////////////


//Actions
  public static final Action updateState = newAction(Flags.HIDDEN, null);
  /**
   * The hidden flag keeps these actions out of menus; they exist only as link targets, and each
   * invoke is routed to the do-method of the same name.
   */
  public static final Action updateOrd = newAction(Flags.HIDDEN, null);
  public static final Action updateName = newAction(Flags.HIDDEN, null);  
  public void updateState() { invoke(updateState, null, null); }  
  public void updateOrd() { invoke(updateOrd, null, null); }
  public void updateName() { invoke(updateName, null, null); }  
//type
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBatchConfigFlagsView.class);

////////////////////////////////////////////////////////////////
// Fonts
////////////////////////////////////////////////////////////////
  
  public static final BFont appFont = BFont.make("11pt Tahoma");
  public static final BFont appBoldFont = BFont.make("bold 11pt Tahoma");


  //Localized Strings
  public static final UiLexicon lexicon = new UiLexicon(BBatchConfigFlagsView.class);
  /**
   * Lexicon of the control module in the current language; it supplies the checkbox labels in
   * initComponents.
   */
  static final Lexicon lex = Lexicon.make("control", Sys.getLanguage());
  static final BBrush appRGB = BColor.make(200, 200, 200).toBrush();
////////////////////////////////////////////////////////////////

  public void doLoadValue(BObject v, Context cx)
  {
    // Keeps the tool for later handlers and commands; lease keeps it subscribed for a limited
    // period so its properties can be read.
    base = (BBatchConfigFlagsTool)v;
    base.lease();  
 
    //Ord Chooser//Param
    startOrd.loadValue(base.getStartOrd());
        
    //Component Type//Param
    compType.setSelectedIndex(base.getComponentType().getOrdinal());

    //Name Chooser//Param
    pointName.setText(base.getComponentName());

    //Match Exact or Not//Param
    boolean exactMatch = base.getFindExactName();
    // true maps to index 1 and false to index 0, which matches the item order of the exact
    // dropdown.
    int exactVal = exactMatch ? 1 : 0;
    exact.setSelectedIndex(exactVal);

    //Action Slots//Param
    BActionSlotBits bits = BActionSlotBits.make(base.getActionSlotBits());
    // Boxes take the stored bits as they are; any box that does not suit the type is cleared when
    // updateState runs below.
    emergencyActive.setSelected(bits.getBit(BActionSlotBits.EMERGENCY_ACTIVE));
    emergencyInactive.setSelected(bits.getBit(BActionSlotBits.EMERGENCY_INACTIVE));
    emergencyAuto.setSelected(bits.getBit(BActionSlotBits.EMERGENCY_AUTO));
    emergencyOverride.setSelected(bits.getBit(BActionSlotBits.EMERGENCY_OVERRIDE));
    overrideActive.setSelected(bits.getBit(BActionSlotBits.ACTIVE));
    overrideInactive.setSelected(bits.getBit(BActionSlotBits.INACTIVE));
    override.setSelected(bits.getBit(BActionSlotBits.OVERRIDE));
    auto.setSelected(bits.getBit(BActionSlotBits.AUTO));
    set.setSelected(bits.getBit(BActionSlotBits.SET));
    // Writes the component type and the slot bits of the boxes that stay visible for that type
    // back to the tool.
    updateState();
  }

  public void doUpdateState()
  {
    // Boolean Writable shows the active/inactive boxes; every other type shows the plain override
    // boxes instead.
    if(compType.getSelectedIndex() == BPointTypeEnum.BOOLEAN_WRITABLE){
      doSetVisible(true);
    }else{
      doSetVisible(false);
    } 
  
    // Wraps the selected index in a dynamic enum over BPointTypeEnum's range. For example, index 2
    // (Numeric Writable) is stored as ordinal 2.
    base.setComponentType(BDynamicEnum.make(compType.getSelectedIndex(), BEnumRange.make(BPointTypeEnum.TYPE)));

    // Read after doSetVisible on purpose, because the boxes it just hid are already unchecked.
    // Example: with Numeric Writable chosen and Emergency Active ticked, doSetVisible(false)
    // clears that box, so the stored mask lacks EMERGENCY_ACTIVE.
    base.setActionSlotBits(getSelectedSlots());

     
    getContent().relayout();
    getContent().repaint();
  }


  public void doUpdateOrd()
  {
    try{
        // saveValue reads the editor's content as an ord; if that throws, the trace is printed and
        // the tool keeps its previous start ord.
        base.setStartOrd((BOrd) startOrd.saveValue());
    }
    catch(CannotSaveException e){
        e.printStackTrace();
    }
    catch(Exception e){
        e.printStackTrace();
    }

    getContent().relayout();
    getContent().repaint();
  } 
 
  public void doUpdateName()
  {
    int val = exact.getSelectedIndex();
    // Flips the index and then maps it back: index 0 gives val 1 and false, and index 1 gives val
    // 0 and true. So exact match is true only when the "true" item is selected.
    val = val == 0 ? 1 : 0;
    boolean selFlag = val == 1 ?  false : true;

    base.setFindExactName(selFlag);
    base.setComponentName(pointName.getText());
    

    getContent().relayout();
    getContent().repaint();
  } 


  private final int getSelectedSlots()
  {
  
   // Reset on each call so that boxes unchecked since the last call lose their bits; the result
   // also stays in the selectedSlots field.
   selectedSlots = 0;
    
    //Emergency Bits
    if(emergencyActive.isSelected()){
      // Each ticked box ORs in its own constant; for example, only Emergency Auto and Set ticked
      // gives EMERGENCY_AUTO | SET.
      selectedSlots |= BActionSlotBits.EMERGENCY_ACTIVE;
    }     
    if(emergencyInactive.isSelected()){
      selectedSlots |= BActionSlotBits.EMERGENCY_INACTIVE;
    }  
    if(emergencyAuto.isSelected()){
      selectedSlots |= BActionSlotBits.EMERGENCY_AUTO;
    }   
    if(emergencyOverride.isSelected()){
      selectedSlots |= BActionSlotBits.EMERGENCY_OVERRIDE;
    }   
    //Override Bits
    if(overrideActive.isSelected()){
      selectedSlots |= BActionSlotBits.ACTIVE;
    }     
    if(overrideInactive.isSelected()){
      selectedSlots |= BActionSlotBits.INACTIVE;
    }    
    if(override.isSelected()){
      selectedSlots |= BActionSlotBits.OVERRIDE;
    }   
    if(auto.isSelected()){
      selectedSlots |= BActionSlotBits.AUTO;
    }   
    //Set Bit
    if(set.isSelected()){
      selectedSlots |= BActionSlotBits.SET;
    }  
  
    return selectedSlots;
  }

  public void doSetReadonly(boolean readonly)
  {
 	 
  }
  
  /**
   * vis true is the Boolean Writable layout, with the active/inactive boxes shown and the two
   * override boxes hidden; vis false is the reverse. Emergency Auto, Auto and Set are left
   * untouched in both cases.
   */
  public void doSetVisible(boolean vis)
  {
   
    emergencyActive.setVisible(vis);
    emergencyInactive.setVisible(vis);
    emergencyOverride.setVisible(!vis);
  
    overrideActive.setVisible(vis);
    overrideInactive.setVisible(vis);
    override.setVisible(!vis);

    // Whichever boxes have just been hidden are unchecked, so getSelectedSlots, which runs next in
    // doUpdateState, does not count a box the user cannot see.
    if(vis == false){
      
      emergencyActive.setSelected(vis);
      emergencyInactive.setSelected(vis);
   
      overrideActive.setSelected(vis);
      overrideInactive.setSelected(vis);
     }
     else{
     
      emergencyOverride.setSelected(!vis);
      override.setSelected(!vis);
     }

  }

  public void handleComponentEvent(BComponentEvent event)
  {
  }

  private final void initComponents()
  {
	  base = null;

    // Row gap for the flow pane; the constructor reads it right after this call.
    gap = 10.0;
    
    emergencyActive     = new BCheckBox(lex.getText("emergencyActive"));
    emergencyInactive = new BCheckBox(lex.getText("emergencyInactive"));
    emergencyAuto  = new BCheckBox(lex.getText("emergencyAuto"));
    
    overrideActive     = new BCheckBox(lex.getText("overrideActive"));
    overrideInactive = new BCheckBox(lex.getText("overrideInactive"));
    auto  = new BCheckBox(lex.getText("auto"));
    
    set = new BCheckBox(lex.getText("set"));

    // These two are shown only for non-boolean types (see doSetVisible).
    emergencyOverride = new BCheckBox(lex.getText("emergencyOverride"));
    override = new BCheckBox(lex.getText("override"));
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  BBatchConfigFlagsTool base;
  double gap;
  
  int selectedSlots;

  BLabel ordChoice;
  BWbFieldEditor startOrd;
    
  BLabel compChoice;
  BListDropDown compType;
    
  BLabel pointNameTxt;
  BTextField pointName;
    
  BLabel exactTxt;
  BListDropDown exact;

  BLabel slotsChoice;

  BCheckBox  emergencyActive;
  BCheckBox  emergencyInactive;
  BCheckBox  emergencyAuto;
  BCheckBox  overrideActive;
  BCheckBox  overrideInactive;
  BCheckBox  auto;
  BCheckBox  set;
  BCheckBox  emergencyOverride;
  BCheckBox  override;

  BButton hideAction;
  BButton unhideAction;


}

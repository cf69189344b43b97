/*
 * Gives a BBatchCategoryAssignmentTool a form in Workbench. The constructor builds one grid of
 * labelled editors plus a button, then links each editor's change event to a hidden action on this
 * view. Each do-handler copies its editor's value into the tool held in base and calls
 * updateState, which relays out and repaints the content. doLoadValue sets base and fills the
 * editors from the tool, so the handlers and the button depend on a prior load. The button runs
 * the tool's own "assignCategories" action.
 */
package com.valdalia.vykonProUtil.ui;

import com.tridium.workbench.fieldeditors.BOrdFE;
import com.valdalia.vykonProUtil.BBatchCategoryAssignmentTool;

import javax.baja.category.BCategoryMask;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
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
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbComponentView;

/**
 * BatchCategoryAssignmentToolView is the Baja view class
 * that lists a pane of UI controls.
 */
public class BBatchCategoryAssignmentToolView extends BWbComponentView
  {

    /**
     * The hidden actions serve as link targets for the editors' events. Each public method of the
     * same name invokes its action, and the framework then dispatches it to the matching
     * do-method.
     */
    public static final Action updateState = newAction(Flags.HIDDEN, null);

    public void updateState() { invoke(updateState, null, null); }
    public static final Action updateOrd = newAction(Flags.HIDDEN, null);

    public void updateOrd() { invoke(updateOrd, null, null); }
    public static final Action updateName = newAction(Flags.HIDDEN, null);

    public void updateName() { invoke(updateName, null, null); }
    public static final Action updateMode = newAction(Flags.HIDDEN, null);

    public void updateMode() { invoke(updateMode, null, null); }
    public static final Action updateType = newAction(Flags.HIDDEN, null);

    public void updateType() { invoke(updateType, null, null); }
    public static final Action updateMask = newAction(Flags.HIDDEN, null);

    public void updateMask() { invoke(updateMask, null, null); }

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE;

    public void doLoadValue(BObject object, Context context)
    {
        base = (BBatchCategoryAssignmentTool) object;
        // The tool is leased before its properties are read into the editors.
        base.lease();
        
        assignmentMode.loadValue(base.getAssignmentMode());
        startOrd.loadValue(base.getStartOrd());
        componentName.setText(base.getComponentName());
        
        // Index 0 is the "false" item and index 1 is the "true" item, in the order the constructor
        // added them.
        int index = base.getFindExactName() ? 1 : 0;
        findExactName.setSelectedIndex(index);
        componentType.loadValue(base.getComponentType());
        categoryMaskToApply.loadValue(base.getCategoryMaskToApply());

		updateState();
    }

    public void doUpdateMask() throws CannotSaveException, Exception {
        base.setCategoryMaskToApply((BCategoryMask) categoryMaskToApply.saveValue());
        updateState();
    }

    public void doUpdateMode() throws CannotSaveException, Exception {
        base.setAssignmentMode((BEnum)assignmentMode.saveValue());
        updateState();
    }

    public void doUpdateName() {
        // Index 0 ("false") gives checkExactName true and stores false. Index 1 stores true. Both
        // the name text and the exact-match flag are written on every call, whichever widget
        // fired.
        boolean checkExactName = (findExactName.getSelectedIndex() == 0);
        base.setFindExactName(!checkExactName);
        base.setComponentName(componentName.getText());
        updateState();
    }

    public void doUpdateOrd() throws CannotSaveException, Exception {
        base.setStartOrd((BOrd) startOrd.saveValue());
        updateState();
    }

    /**
     * Every update handler ends here, so the form is re-laid out and repainted after each edit.
     */
    public void doUpdateState() {
        getContent().relayout();
        getContent().repaint();
    }

    public void doUpdateType() throws CannotSaveException, Exception {
        base.setComponentType((BTypeSpec) componentType.saveValue());
        updateState();
    }

    ////////////////////////////////////////////////////////////
    // Private and Protected interface
    ////////////////////////////////////////////////////////////

    private final void initFields()
    {
        base = null;
        // gap is used as the row gap of the inner grid.
        gap = 10;
    }

    public BBatchCategoryAssignmentToolView()
    {
        initFields();
        BGridPane content = new BGridPane(1);
        content.setHalign(BHalign.left);
        content.setValign(BValign.top);
        content.setColumnGap(10);
        content.setRowGap(6);

        BGridPane gridpane2 = new BGridPane(2);
        gridpane2.setRowGap(gap);
        gridpane2.setColorRows(true);
        gridpane2.setRowAlign(BValign.center);

        assignmentChoice = new BLabel("Choose Assignment Mode");
        // Editors are made from each tool property's default value, so each one is of the right
        // type before any tool is loaded. doLoadValue later replaces the values.
        assignmentMode = BWbFieldEditor.makeFor(BBatchCategoryAssignmentTool.assignmentMode.getDefaultValue());
        startChoice = new BLabel("Choose Starting Ord");
        startOrd = BWbFieldEditor.makeFor(BBatchCategoryAssignmentTool.startOrd.getDefaultValue());
        nameChoice = new BLabel("Enter Component Name");
        componentName = new BTextField("", 60, true);
        exactChoice = new BLabel("Match Exact Name");
        findExactName = new BListDropDown();
        findExactName.getList().addItem("false");
        findExactName.getList().addItem("true");
        typeChoice = new BLabel("Choose Component Type");
        componentType = BWbFieldEditor.makeFor(BBatchCategoryAssignmentTool.componentType.getDefaultValue());
        categoryChoice = new BLabel("Select Category Assignments");
        categoryMaskToApply = BWbFieldEditor.makeFor(BBatchCategoryAssignmentTool.categoryMaskToApply.getDefaultValue());


        // The grid has two columns, so entries alternate label then editor and form one row each.
        gridpane2.add("assignmentChoice", assignmentChoice);
        gridpane2.add("assignmentMode", assignmentMode);
        gridpane2.add("ordChoice", startChoice);
        gridpane2.add("startOrd", startOrd);
        gridpane2.add("nameChoice", nameChoice);
        gridpane2.add("componentName", componentName);
        gridpane2.add("exactChoice", exactChoice);
        gridpane2.add("exact", findExactName);
        gridpane2.add("compChoice", typeChoice);
        gridpane2.add("compType", componentType);
        gridpane2.add("categoryChoice", categoryChoice);
        gridpane2.add("categoryMaskToApply", categoryMaskToApply);

        String name = "Assign Categories";
        assignCategories categories = new assignCategories(gridpane2, name);
        assignAction = new BButton(categories);

        // An empty label fills the left cell so the button sits in the right-hand column.
        gridpane2.add(null, new BLabel());
        gridpane2.add(null, assignAction);


        //Create Wiring Links
        linkTo("link?", assignmentMode, BWbFieldEditor.pluginModified, updateMode);
        // The ord editor is linked on textModified rather than pluginModified, so startOrd is
        // written on each text change.
        linkTo("link?", startOrd, BOrdFE.textModified, updateOrd);
        linkTo("link?", componentName, BTextField.textModified, updateName);
        // Both the name field and the exact-match dropdown feed updateName, which stores both
        // values together.
        linkTo("link?", findExactName, BListDropDown.listActionPerformed, updateName);
        linkTo("link?", componentType, BWbFieldEditor.pluginModified, updateType);
        linkTo("link?", categoryMaskToApply, BWbFieldEditor.pluginModified, updateMask);

        content.add(null, gridpane2);

        this.setContent(content);
    }

    ////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////

    BBatchCategoryAssignmentTool base;
    double gap;

    // Top panel
    BLabel assignmentChoice;
    BWbFieldEditor assignmentMode;
    BLabel startChoice;
    BWbFieldEditor startOrd;
    BLabel nameChoice;
    BTextField componentName;
    BLabel exactChoice;
    BListDropDown findExactName;
    BLabel typeChoice;
    BWbFieldEditor componentType;
    BLabel categoryChoice;
    BWbFieldEditor categoryMaskToApply;
    BButton assignAction;


    public static final BFont appFont = BFont.make("11pt Tahoma");
    public static final BFont appBoldFont = BFont.make("bold 11pt Tahoma");
    public static final UiLexicon lexicon;
    static final BBrush appRGB = BColor.make(200, 200, 200).toBrush();


    ////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////

     private class assignCategories extends Command
    {
        /**
         * Looks up the tool's "assignCategories" slot by name and invokes it with no argument. No
         * command artifact is returned.
         */
        public CommandArtifact doInvoke() throws Exception
        {
            Action toolAction = base.getSlot("assignCategories").asAction();
            base.invoke(toolAction, null);
            return null;
        }

        public assignCategories(BWidget parent, String text)
        {
            super(parent, text);
        }
    }


	static
	{
		TYPE = Sys.loadType(BBatchCategoryAssignmentToolView.class);
		// The lexicon is keyed to the tool's class, not to this view.
		lexicon = new UiLexicon(BBatchCategoryAssignmentTool.class);
	}




 }

package com.valdalia.vykonProUtil;

import com.valdalia.vykonProUtil.enums.BAssignmentModeEnum;
import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.category.BCategoryMask;
import javax.baja.collection.BIList;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BBatchCategoryAssignmentTool is a tool for batch assigning a category mask
 * to the components found below a start Ord.
 */
public class BBatchCategoryAssignmentTool extends BComponent
{
    /*+ ----------------------------------------------------------------- + */
    /*+                           Properties                              + */
    /*+ ----------------------------------------------------------------- + */
    
    ///////////////////////////////////////////////////////////////
    // assignmentMode
    ///////////////////////////////////////////////////////////////
    
    /**
     * Sets mode used to select the components.
     * 
     * Ordinal 0 selects components by name only, ordinal 1 selects all
     * components of the configured type, any other ordinal selects by
     * type and name.
     */
    
    public BEnum getAssignmentMode() { return (BEnum)get(assignmentMode); }
    public void setAssignmentMode(BEnum v) { set(assignmentMode,v,null); }
    
    public static final Property assignmentMode = newProperty(Flags.HIDDEN,BDynamicEnum.make(0,BEnumRange.make(BAssignmentModeEnum.TYPE)),null);
    
    ///////////////////////////////////////////////////////////////
    // startOrd
    ///////////////////////////////////////////////////////////////
    
    /**
     * Sets start location for the search.
     */
    
    public BOrd getStartOrd() { return (BOrd)get(startOrd); }
    public void setStartOrd(BOrd v) { set(startOrd,v,null); }
    
    public static final Property startOrd = newProperty(Flags.HIDDEN,BOrd.make("station:|slot:/"),null);
    
    ///////////////////////////////////////////////////////////////
    // targetComponentName
    ///////////////////////////////////////////////////////////////
    
    /**
     * Sets name used as target filter for category assignments.
     * 
     * Unless findExactName is set, this value may be a partial match and is
     * 'wildcarded' automatically at start and end with '*'.
     * 
     * This value is ignored if the assignment mode ordinal is 1.
     */
    public String getComponentName() { return getString(componentName); }
    public void setComponentName(String v) { setString(componentName,v,null); }
    
    public static final Property componentName = newProperty(Flags.HIDDEN,"enter component name",null);
    
    ///////////////////////////////////////////////////////////////
    // findExactName
    ///////////////////////////////////////////////////////////////
    
    /**
     * If true, this will use a '=' bql query string match for the target component name,
     * otherwise a wildcarded 'like' match.
     */
    public boolean getFindExactName() { return getBoolean(findExactName); }
    public void setFindExactName(boolean v) { setBoolean(findExactName,v,null); }
    
    public static final Property findExactName = newProperty(Flags.HIDDEN,true,null);
    
    ///////////////////////////////////////////////////////////////
    // targetComponentType
    ///////////////////////////////////////////////////////////////
    public BTypeSpec getComponentType() { return (BTypeSpec)get(componentType); }
    public void setComponentType(BTypeSpec v) { set(componentType,v,null); }
    
    /**
     * Type used in the query's from clause, such as control:BooleanWritable.
     * 
     * This value is ignored if the assignment mode ordinal is 0.
     */
    public static final Property componentType = newProperty(Flags.HIDDEN,BTypeSpec.make(BComponent.TYPE),null);
    
    ///////////////////////////////////////////////////////////////
    // categoryMaskToApply
    ///////////////////////////////////////////////////////////////
    
    /**
     * Sets category mask to be applied to filtered components.
     */
    public BCategoryMask getCategoryMaskToApply() { return (BCategoryMask)get(categoryMaskToApply); }
    public void setCategoryMaskToApply(BCategoryMask v) { set(categoryMaskToApply,v,null); }
    
    public static final Property categoryMaskToApply = newProperty(Flags.HIDDEN,BCategoryMask.make(""),null);
    
    ///////////////////////////////////////////////////////////////
    // displayConfirmation
    ///////////////////////////////////////////////////////////////
    
    /**
     * Enable the confirmation notification listing the modified components.
     */
    public boolean getDisplayConfirmation() { return getBoolean(displayConfirmation); }
    public void setDisplayConfirmation(boolean v) { setBoolean(displayConfirmation,v,null); }
    
    public static final Property displayConfirmation = newProperty(0,true,null);

    /*+ ------------------------------------------------------------ + */
    /*+                            Actions                           + */
    /*+ ------------------------------------------------------------ + */
    
    /**
     * Assign category mask according to this object's properties.
     */
    public void assignCategories() { invoke(assignCategories,null,null); }
    public static final Action assignCategories = newAction(0,null);
    
    /*+ ------------------------------------------------------------ + */
    /*+                           Constants                          + */
    /*+ ------------------------------------------------------------ + */
    public static final Type TYPE = Sys.loadType(BBatchCategoryAssignmentTool.class);
    
    /*+ ------------------------------------------------------------ + */
    /*+                        Type Information                      + */
    /*+ ------------------------------------------------------------ + */
    
    public Type getType() { return TYPE; }
    
    /*+ ------------------------------------------------------------ + */
    /*+                             Methods                          + */
    /*+ ------------------------------------------------------------ + */
    
    /**
     * Filter the set of components according to the configured component targeting 
     * parameters.
     */
    public void doAssignCategories()
    {
        // Collects one line per modified component for the confirmation dialog. It stays empty
        // when displayConfirmation is false.
        StringBuffer b = new StringBuffer();
        
        // The start ord and the generated bql are joined into a single ord, so the query searches
        // only below startOrd.
        BOrd filterOrd = BOrd.make(this.buildQuery());
        // The cast throws ClassCastException if the resolved value is not a BIList.
        BIList iBitable = (BIList)filterOrd.resolve().get();
        
        if(iBitable.size()==-1) return;
        
        // Copies the query results into an array sized from the list. An empty result gives a
        // zero-length array, and nothing is modified.
        BComponent[] comps = (BComponent[])iBitable.list(new BComponent[iBitable.size()]);
        
        for(int i=0;i<comps.length;++i)
        {
            // Every selected component receives the same configured mask, which is read again on
            // each pass.
            comps[i].setCategoryMask(this.getCategoryMaskToApply(), null);
            if(this.getDisplayConfirmation())
                b.append("modifiying category assignment for " + comps[i].getDisplayName(null) + '\n');
        }
        
        // When confirmation is off, no dialog is raised, but the masks have still been applied.
        if(this.getDisplayConfirmation())
        {
            BCommandNotification cmdNotify = new BCommandNotification();
            cmdNotify.setDialogTitle("Batch category assignment tool confirmation");
            cmdNotify.setDialogMessage(b.toString());
            cmdNotify.raise(false);
        }
    }
    
    /**
     * Builds "<startOrd>|bql:select * [from <type>] [where name ...]". For example, start
     * "station:|slot:/", ordinal 2, type control:BooleanWritable, name "fan" and findExactName
     * false give "station:|slot:/|bql:select * from control:BooleanWritable where name like
     * '*fan*'".
     */
    private final String buildQuery()
    {
        StringBuffer b = new StringBuffer();
        
        b.append(this.getStartOrd().toString());
        
        b.append("|bql:select * ");
        
        // Every ordinal except 0 restricts by type. Ordinal 0 leaves out the from clause.
        if(this.getAssignmentMode().getEnum().getOrdinal() != BAssignmentModeEnum.USE_COMPONENT_NAME) 
        {
            b.append("from " + this.getComponentType().toString());
        }
        
        // Every ordinal except 1 adds the name filter. Ordinal 1 selects every component of the
        // configured type.
        if(this.getAssignmentMode().getEnum().getOrdinal() != BAssignmentModeEnum.USE_COMPONENT_TYPE) //only include name 
        {
            // In like mode an empty name becomes '**', which matches any name. A null name comes
            // back from stripQuotes as null, and StringBuffer appends it as the text "null".
            if(this.getFindExactName())
                b.append(" where name='" + stripQuotes(this.getComponentName()) + '\'');
            else
                b.append(" where name like '*" + stripQuotes(this.getComponentName()) + "*'"); 
        }
        
        return b.toString();
    }
    
    /**
     * Removes single quotes so the name cannot end the bql string literal.
     */
    private static String stripQuotes(String name)
    {
        // Null passes through unchanged.
        if(name == null) return null;
        StringBuffer b = new StringBuffer();
        for(int i=0;i<name.length();++i)
        {
            char c = name.charAt(i);
            // Only single quotes are dropped, so "o'clock" is searched for as "oclock".
            if(c != '\'') b.append(c);
        }
        return b.toString();
    }
    
    /*+ ------------------------------------------------------------ + */
    /*+                          Help Methods                        + */
    /*+ ------------------------------------------------------------ + */
    public BIcon getIcon() { return icon; }
    private static final BIcon icon = BIcon.std("category.png");  
    
}

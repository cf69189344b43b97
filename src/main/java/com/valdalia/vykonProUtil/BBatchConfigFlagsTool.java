package com.valdalia.vykonProUtil;

import com.valdalia.vykonProUtil.enums.BPointTypeEnum;
import com.valdalia.vykonProUtil.util.BActionSlotBits;
import com.valdalia.vykonProUtil.util.BCommandNotification;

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
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBatchConfigFlagsTool is a tool for batch hiding or revealing slots by flags 
 * according to a target Ord.
 */
public class BBatchConfigFlagsTool extends BComponent
{
    /*+ ----------------------------------------------------------------- + */
    /*+                           Properties                              + */
    /*+ ----------------------------------------------------------------- + */
    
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
     * Sets name used as target filter for flag hiding/reavealing.
     * 
     * Unless findExactName is set, this value may be a partial match and is
     * 'wildcarded' automatically at start and end with '*'.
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
    public BEnum getComponentType() { return (BEnum)get(componentType); }
    public void setComponentType(BEnum v) { set(componentType,v,null); }
    
    /**
     * Point type used in the query's from clause: ordinals 0 to 3 select
     * boolean, enum, numeric or string writables.
     */
    public static final Property componentType = newProperty(Flags.HIDDEN,BDynamicEnum.make(0,BEnumRange.make(BPointTypeEnum.TYPE)),null);
    
    ///////////////////////////////////////////////////////////////
    // displayConfirmation
    ///////////////////////////////////////////////////////////////
    
    /**
     * Enable the confirmation notification listing the modified components.
     */
    public boolean getDisplayConfirmation() { return getBoolean(displayConfirmation); }
    public void setDisplayConfirmation(boolean v) { setBoolean(displayConfirmation,v,null); }
    
    public static final Property displayConfirmation = newProperty(0,true,null);
    
    ///////////////////////////////////////////////////////////////
    // flagBits
    ///////////////////////////////////////////////////////////////
    public int getFlagBits() { return getInt(flagBits); }
    public void setFlagBits(int v) { setInt(flagBits,v,null); }
    
    public static final Property flagBits = newProperty(Flags.READONLY | Flags.HIDDEN,0,null);
    
    ///////////////////////////////////////////////////////////////
    // actionSlotBits
    ///////////////////////////////////////////////////////////////
    
    /**
     * Bit pattern selecting the slots to hide or unhide.
     */
    public int getActionSlotBits() { return getInt(actionSlotBits); }
    public void setActionSlotBits(int v) { setInt(actionSlotBits,v,null); }
    
    public static final Property actionSlotBits = newProperty(Flags.READONLY | Flags.HIDDEN,0,null);
    
    /**
     * This field is shared by both actions and is replaced at the start of each run.
     */
    private BActionSlotBits slotBits;

    /*+ ------------------------------------------------------------ + */
    /*+                            Actions                           + */
    /*+ ------------------------------------------------------------ + */
    
    /**
     * Set slot hidden flags according to this object's properties.
     */
    public void hideSlots() { invoke(hideSlots,null,null); }
    public static final Action hideSlots = newAction(Flags.HIDDEN,null);
    
    /**
     * Clear slot hidden flags according to this object's properties.
     */
    public void unhideSlots() { invoke(unhideSlots,null,null); }
    public static final Action unhideSlots = newAction(Flags.HIDDEN,null);
    
    /*+ ------------------------------------------------------------ + */
    /*+                           Constants                          + */
    /*+ ------------------------------------------------------------ + */
    public static final Type TYPE = Sys.loadType(BBatchConfigFlagsTool.class);
    
    /*+ ------------------------------------------------------------ + */
    /*+                        Type Information                      + */
    /*+ ------------------------------------------------------------ + */
    
    public Type getType() { return TYPE; }
    
    /*+ ------------------------------------------------------------ + */
    /*+                             Methods                          + */
    /*+ ------------------------------------------------------------ + */
    
    /**
     * Filter the set of components according to the configured component targeting 
     * parameters and hide the specified properties slots.
     */
    public void doHideSlots()
    {
        // Collects one line per listed component for the confirmation dialog. It stays empty when
        // displayConfirmation is false.
        StringBuffer b = new StringBuffer();
        
        // The query runs below startOrd. The same query built for hiding is used for unhiding, so
        // both actions select the same components.
        BOrd filterOrd = BOrd.make(this.buildQuery());
        // The cast throws ClassCastException if the resolved value is not a BIList.
        BIList iBitable = (BIList)filterOrd.resolve().get();
        
        if(iBitable.size()==-1) return;
        
        BComponent[] comps = (BComponent[])iBitable.list(new BComponent[iBitable.size()]);
        
        // Rebuilt from actionSlotBits on every invocation, so a changed pattern takes effect on
        // the next run.
        slotBits = new BActionSlotBits(this.getActionSlotBits());
        int[] slotOrds = slotBits.getOrdinals();
        
        for(int i=0;i<comps.length;++i)
        {
            //iterate over slot bit patterns and do the matching action for the bits that are set
            for(int j=0;j<slotOrds.length;++j)
            {
                // A slot changes only when its bit is set and the component has a slot with that
                // tag. Components that lack the slot are skipped for that tag without any message.
                if(slotBits.getBit(slotOrds[j]) && 
                comps[i].getSlot(slotBits.getTag(slotOrds[j]))!=null)
                {
                    // OR-ing in the hidden flag keeps every other flag: flags 1 become 5, and
                    // flags 5 stay 5.
                    Slot s = comps[i].getSlot(slotBits.getTag(slotOrds[j]));
                    
                    comps[i].setFlags(s, comps[i].getFlags(s) | Flags.HIDDEN);
                }
            }
            
            // Every component returned by the query is listed, including those where no tagged
            // slot was found.
            if(this.getDisplayConfirmation())
                b.append("hiding slots for " + comps[i].getSlotPath() + '\n');
        }
        
        // When confirmation is off, no dialog is raised, but the flags have still been changed.
        if(this.getDisplayConfirmation())
        {
            BCommandNotification cmdNotify = new BCommandNotification();
            cmdNotify.setDialogTitle("Batch config flags tool confirmation");
            cmdNotify.setDialogMessage(b.toString());
            cmdNotify.raise(false);
        }
    }
    
    /**
     * Filter the set of components according to the configured component targeting 
     * parameters and unhide the specified properties slots.
     */
    public void doUnhideSlots()
    {
        StringBuffer b = new StringBuffer();
        
        BOrd filterOrd = BOrd.make(this.buildQuery());
        BIList iBitable = (BIList)filterOrd.resolve().get();
        
        if(iBitable.size()==-1) return;
        
        BComponent[] comps = (BComponent[])iBitable.list(new BComponent[iBitable.size()]);
        
        // Rebuilt from actionSlotBits on every invocation, so hiding and unhiding with the same
        // pattern act on the same slots.
        slotBits = new BActionSlotBits(this.getActionSlotBits());
        int[] slotOrds = slotBits.getOrdinals();
        
        for(int i=0;i<comps.length;++i)
        {
            //iterate over slot bit patterns and do the matching action for the bits that are set
            for(int j=0;j<slotOrds.length;++j)
            {
                // A slot changes only when its bit is set and the component has a slot with that
                // tag.
                if(slotBits.getBit(slotOrds[j]) && 
                comps[i].getSlot(slotBits.getTag(slotOrds[j]))!=null)
                {
                    // AND-ing with ~Flags.HIDDEN clears only the hidden bit: flags 5 become 1,
                    // and flags 1 stay 1.
                    Slot s = comps[i].getSlot(slotBits.getTag(slotOrds[j]));
                    comps[i].setFlags(s, comps[i].getFlags(s)  & ~Flags.HIDDEN);
                }
            }
            
            // Every component returned by the query is listed, whether or not a slot on it
            // changed.
            if(this.getDisplayConfirmation())
                b.append("unhiding slots for " + comps[i].getSlotPath() + '\n');
        }
        
        if(this.getDisplayConfirmation())
        {
            BCommandNotification cmdNotify = new BCommandNotification();
            cmdNotify.setDialogTitle("Batch config flags tool confirmation");
            cmdNotify.setDialogMessage(b.toString());
            cmdNotify.raise(false);
        }
    }
    
    /**
     * Builds "<startOrd>|bql:select * from <writable type> where name ...". For example, ordinal
     * 2, name "SAT" and findExactName true give "station:|slot:/|bql:select * from
     * control:NumericWritable where name='SAT'".
     */
    private final String buildQuery()
    {
        StringBuffer b = new StringBuffer();
        
        b.append(this.getStartOrd().toString());
        
        b.append("|bql:select * ");
        
        switch(this.getComponentType().getOrdinal())
        {
            case BPointTypeEnum.BOOLEAN_WRITABLE:
                b.append("from control:BooleanWritable");
                break;
            case BPointTypeEnum.ENUM_WRITABLE:
                b.append("from control:EnumWritable");
                break;
            case BPointTypeEnum.NUMERIC_WRITABLE:
                b.append("from control:NumericWritable");
                break;
            case BPointTypeEnum.STRING_WRITABLE:
                b.append("from control:StringWritable");
                break;
            // Ordinals outside 0 to 3 add no from clause, so the query is not restricted by type.
            default:
                break;
        }
        
        // The name filter is always included here. An empty name in like mode becomes '**', which
        // matches any name.
        if(this.getFindExactName())
            b.append(" where name='" + stripQuotes(this.getComponentName()) + '\'');
        else
            b.append(" where name like '*" + stripQuotes(this.getComponentName()) + "*'"); 
        
        return b.toString();
    }
    
    /**
     * Removes single quotes so the name cannot end the bql string literal.
     */
    private static String stripQuotes(String name)
    {
        // Null passes through unchanged, and the caller's StringBuffer then appends it as the text
        // "null".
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
    private static final BIcon icon = BIcon.std("flag.png");  
    
}

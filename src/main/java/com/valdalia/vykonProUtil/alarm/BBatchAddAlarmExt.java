/*
 * Holds the shared settings and lookup step for batch-adding alarm extensions to control points.
 * buildQuery combines startOrd, a control point type and pointName into a BQL ord, resolves it,
 * and stores the matching components in comps. The protected fields comps, message and ase are
 * state that subclasses fill and read while running their add action, so buildQuery must run
 * before comps is read.
 */
package com.valdalia.vykonProUtil.alarm;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.collection.BIList;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * Base class for BBatchAddBooleanChangeOfStateAlarmExt and
  * BBatchAddBooleanCommandFailureAlarmExt
  */
public abstract class BBatchAddAlarmExt
  extends BComponent
{
  public BOrd getStartOrd()
  {
    return (BOrd)get(startOrd);
  }
  
  public void setStartOrd(BOrd ord)
  {
    set(startOrd, ord, null);
  }
  
  public String getPointName()
  {
    return getString(pointName);
  }
  
  public void setPointName(String pn)
  {
    setString(pointName, pn, null);
  }
  
  public boolean getFindExactName()
  {
    return getBoolean(findExactName);
  }
  
  public void setFindExactName(boolean fn)
  {
    setBoolean(findExactName, fn, null);
  }
  
  public boolean getDisplayConfirmation()
  {
    return getBoolean(displayConfirmation);
  }
  
  public void setDisplayConfirmation(boolean dc)
  {
    setBoolean(displayConfirmation, dc, null);
  }
  
  public Type getType() { return TYPE; }
  
  ////////////////////////////////////////////////////////////////
  // Icon
  ////////////////////////////////////////////////////////////////  
  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("alarm.png");
  
  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////
  public static final Property startOrd      = newProperty(0, BOrd.make("station:|slot:/"), null);
  public static final Property pointName     = newProperty(0, "enter point name", null);
  /**
   * Default true makes the query match pointName exactly; false wraps it in * wildcards so any
   * name containing it matches.
   */
  public static final Property findExactName = newProperty(0, true, null);
  public static final Property displayConfirmation = newProperty(0, true, null);
  public static final Type TYPE = Sys.loadType(BBatchAddAlarmExt.class);
  
  ////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////
  protected BComponent[] comps;
  /**
   * Subclasses reset this on each run and append one confirmation line per point.
   */
  protected StringBuffer message;
  protected BAlarmSourceExt ase;
  
  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////
  /**
   * The controlpoint type determines which query to run.
   */
  protected void buildQuery(String controlPoint)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(getStartOrd().toString());
    sb.append("|bql:select * ");
    sb.append("from control:" + controlPoint);
    
    // With startOrd station:|slot:/, type BooleanPoint and pointName Fan, this gives
    // station:|slot:/|bql:select * from control:BooleanPoint where name='Fan', or name like
    // '*Fan*' when exact matching is off.
    if(getFindExactName())
      sb.append(" where name='" + getPointName() + '\'');
    else
      sb.append(" where name like '*" + getPointName() + "*'");
    
    BOrd ord = BOrd.make(sb.toString());
    // Resolving the ord runs the BQL query, and the result is read as a list with one entry per
    // matching point.
    BIList list = (BIList)ord.resolve().get();
    if(list.size() == -1)
      return;
    // The array is sized to the result so list() can fill it; comps is replaced on each call.
    comps = new BComponent[list.size()];
    comps = (BComponent[])list.list(comps);
  }
  
}

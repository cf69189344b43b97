package com.valdalia.vykonProUtil.points;

import com.valdalia.vykonProUtil.enums.BCommandEnum;
import com.valdalia.vykonProUtil.job.BGlobalNumericCommandJob;
import com.valdalia.vykonProUtil.util.BGlobalJobNotification;

import javax.baja.collection.BIList;
import javax.baja.control.BControlPoint;
import javax.baja.control.util.BNumericOverride;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends one command to every NumericPoint whose name matches. Each action reruns the query,
 * submits a BGlobalNumericCommandJob for the matches, and can announce the job ord.
 */
public class BGlobalNumericWritableCommand extends BGlobalCommand
{

  ///////////////////////////////////////////////////////////////
  // properties
  ///////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>facets</code> property.
   * Facets for setting units
   * @see #getFacets
   * @see #setFacets
   */
  public static final Property facets = newProperty(0, BFacets.makeNumeric(), null);
  
  /**
   * Get the <code>facets</code> property.
   * Facets for setting units
   * @see #facets
   */
  public BFacets getFacets() { return (BFacets)get(facets); }
  
  /**
   * Set the <code>facets</code> property.
   * Facets for setting units
   * @see #facets
   */
  public void setFacets(BFacets v) { set(facets, v, null); }

  ///////////////////////////////////////////////////////////////
  // actions
  ///////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>emergencyOverride</code> action.
   * Issues a global emergency override command based on current components selected by the search.
   * @see #emergencyOverride
   */
  public static final Action emergencyOverride = newAction(0, BDouble.DEFAULT, null);
  

  /**
   * Invoke the <code>emergencyOverride</code> action.
   * Issues a global emergency override command based on current components selected by the search.
   * @see #emergencyOverride
   */
  public void emergencyOverride(BDouble parameter) {
    invoke(emergencyOverride, parameter, null);
  }

  /**
   * Slot for the <code>emergencyAuto</code> action.
   * Issues a global emergency auto command based on current components selected by the search.
   * @see #emergencyAuto
   */
  public static final Action emergencyAuto = newAction(0, null);
  
  /**
   * Invoke the <code>emergencyAuto</code> action.
   * Issues a global emergency auto command based on current components selected by the search.
   * @see #emergencyAuto
   */
  public void emergencyAuto() { invoke(emergencyAuto, null, null); }

  /**
   * Slot for the <code>override</code> action.
   * Issues a global override command based on current components selected by the search.
   * @see #override
   */
  public static final Action override = newAction(Flags.OPERATOR, new BNumericOverride(), null);

  /**
   * Invoke the <code>override</code> action.
   * Issues a global override command based on current components selected by the search.
   * @see #override
   */
  public void override(BNumericOverride parameter) { invoke(override, parameter, null); }
  
  /**
   * Slot for the <code>auto</code> action.
   * Issues a global auto command based on current components selected by the search.
   * @see #auto
   */
  public static final Action auto = newAction(Flags.OPERATOR, null);
  
  /**
   * Invoke the <code>auto</code> action.
   * Issues a global auto command based on current components selected by the search.
   * @see #auto
   */
  public void auto() { invoke(auto, null, null); }

  /**
   * Slot for the <code>set</code> action.
   * Issues a global set command based on current components selected by the search.
   * @see #set
   */
  public static final Action set = newAction(Flags.OPERATOR, BDouble.DEFAULT, null);

  /**
   * Invoke the <code>set</code> action.
   * Issues a global set command based on current components selected by the search.
   * @see #set
   */
  public void set(BDouble parameter) { invoke(set, parameter, null); }


  ///////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGlobalNumericWritableCommand.class);

  ///////////////////////////////////////////////////////////////
  // Component
  ///////////////////////////////////////////////////////////////

  /**
   * Value-taking actions use the configured facets.
   */
  public BFacets getSlotFacets(Slot slot)
  {
    // The override, emergencyOverride and set dialogs take their units and limits from the facets
    // property. Actions that take no value keep the inherited facets.
    if (slot == override
        || slot == emergencyOverride
        || slot == set
        )
      return getFacets();
    return super.getSlotFacets(slot);
  }

  ///////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////

  StringBuffer message;
  /**
   * Keeps only the latest job ord, because each action overwrites it.
   */
  BOrd         jobOrd;
  private static final BIcon icon      = BIcon.std("control/numericPoint.png");

  ///////////////////////////////////////////////////////////////
  // Methods
  ///////////////////////////////////////////////////////////////

  public void doEmergencyOverride(BDouble parameter,Context context)
  {
    // The query runs first, so the job targets the points matching the properties at the time of
    // invoke, not at the time of an earlier check.
    buildQuery();
    // Codes 0 to 4 mean emergency override, emergency auto, override, auto and set, the same codes
    // the enum and string commands use.
    jobOrd = new BGlobalNumericCommandJob(points,BCommandEnum.EMERGENCY_OVERRIDE,parameter).submit(context);
    // The notification with the job ord is raised only when displayConfirmation is set. The job is
    // submitted regardless.
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doEmergencyAuto(Context context)
  {
    buildQuery();
    jobOrd = new BGlobalNumericCommandJob(points,BCommandEnum.EMERGENCY_AUTO,null).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }


  public void doOverride(BNumericOverride parameter,Context context)
  {
    buildQuery();
    jobOrd = new BGlobalNumericCommandJob(points,BCommandEnum.OVERRIDE,parameter).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doAuto(Context context)
  {
    buildQuery();
    jobOrd = new BGlobalNumericCommandJob(points,BCommandEnum.AUTO,null).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doSet(BDouble parameter,Context context)
  {
    buildQuery();
    jobOrd = new BGlobalNumericCommandJob(points,BCommandEnum.SET,parameter).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }
  

  /**
   * @override com.valdalia.vykonProUtil.points.BGlobalCommand#buildQuery
   */
  public void buildQuery()
  {
    // Example: startOrd "station:|slot:/" with pointName "Setpoint" and findExactName false gives
    // "station:|slot:/|bql:select * from control:NumericPoint where name like '*Setpoint*'".
    StringBuffer sb = new StringBuffer();
    sb.append(getStartOrd().toString());
    sb.append("|bql:select * ");
    sb.append("from control:NumericPoint");

    // When true, the name must match exactly. When false, it is surrounded by '*' on both sides,
    // so any point whose name contains it matches.
    if(getFindExactName())
      sb.append(" where name=" + '\'' + getPointName() + '\'');
    else
      sb.append(" where name like " + '\'' + '*' + getPointName() + '*' + '\'');

    // The query is resolved at invoke time, and its result is read as a list.
    BIList list = (BIList)BOrd.make(sb.toString()).resolve().get();
    if(list.size() == -1) return;

    // Rebuilt on every run. With no match, points becomes a zero-length array and the job still
    // receives it.
    points = new BControlPoint[list.size()];
    // The cast relies on the from clause returning only NumericPoint rows, each of which is a
    // BControlPoint.
    points = (BControlPoint[])list.list(points);
  }

  private final void makeConfirmation(BOrd ord)
  {
    new BGlobalJobNotification(ord).raise(false);
  }

  public BIcon getIcon() { return icon; }
}

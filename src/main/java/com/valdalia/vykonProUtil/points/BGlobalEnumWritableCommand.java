package com.valdalia.vykonProUtil.points;

import com.valdalia.vykonProUtil.enums.BCommandEnum;
import com.valdalia.vykonProUtil.job.BGlobalEnumCommandJob;
import com.valdalia.vykonProUtil.util.BGlobalJobNotification;

import javax.baja.collection.BIList;
import javax.baja.control.BControlPoint;
import javax.baja.control.util.BEnumOverride;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends one command to every EnumPoint whose name matches. Each action reruns the query, submits a
 * BGlobalEnumCommandJob for the matches, and can raise a notification that holds the job ord.
 */
public class BGlobalEnumWritableCommand extends BGlobalCommand
{

  ///////////////////////////////////////////////////////////////
  // properties
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>facets</code> property.
   * EnumPoint facets
   * @see #getFacets
   * @see #setFacets
   */
  public static final Property facets = newProperty(0, BFacets.makeEnum(), null);
  
  /**
   * Get the <code>facets</code> property.
   * EnumPoint facets
   * @see #facets
   */
  public BFacets getFacets() { return (BFacets)get(facets); }
  
  /**
   * Set the <code>facets</code> property.
   * EnumPoint facets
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
  public static final Action emergencyOverride = newAction(0, BDynamicEnum.DEFAULT, null);

  /**
   * Invoke the <code>emergencyOverride</code> action.
   * Issues a global emergency override command based on current components selected by the search.
   * @see #emergencyOverride
   */
  public void emergencyOverride(BDynamicEnum parameter) {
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
  public static final Action override = newAction(Flags.OPERATOR, new BEnumOverride(), null);

  /**
   * Invoke the <code>override</code> action.
   * Issues a global override command based on current components selected by the search.
   * @see #override
   */
  public void override(BEnumOverride parameter) { invoke(override, parameter, null); }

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
  public static final Action set = newAction(Flags.OPERATOR, BDynamicEnum.DEFAULT, null);

  /**
   * Invoke the <code>set</code> action.
   * Issues a global set command based on current components selected by the search.
   * @see #set
   */
  public void set(BDynamicEnum parameter) { invoke(set, parameter, null); }

  ///////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGlobalEnumWritableCommand.class);

  ///////////////////////////////////////////////////////////////
  // Component
  ///////////////////////////////////////////////////////////////

  /**
   * Value-taking actions use the configured facets.
   */
  public BFacets getSlotFacets(Slot slot)
  {
    // Only the actions that carry a value get the configured facets, so their input dialog offers
    // the enum range set here. auto and emergencyAuto take no argument.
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
   * Holds only the ord of the latest job. Each action overwrites it.
   */
  private BOrd     jobOrd;
  private static final BIcon icon      = BIcon.std("control/enumPoint.png");

  ///////////////////////////////////////////////////////////////
  // Methods
  ///////////////////////////////////////////////////////////////

  public void doEmergencyOverride(BDynamicEnum parameter,Context context)
  {
    // The query runs before the job is built, so the job acts on the points that match the
    // properties at the moment of invoke.
    buildQuery();
    // Command codes passed to the job are 0 emergency override, 1 emergency auto, 2 override, 3
    // auto and 4 set. The numeric and string commands use the same codes, so keep all three in
    // step.
    jobOrd = new BGlobalEnumCommandJob(points,BCommandEnum.EMERGENCY_OVERRIDE,parameter).submit(context);
    // The job ord is shown to the user only when displayConfirmation is true. The job is submitted
    // either way.
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doEmergencyAuto(Context context)
  {
    buildQuery();
    jobOrd = new BGlobalEnumCommandJob(points,BCommandEnum.EMERGENCY_AUTO,null).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doOverride(BEnumOverride parameter,Context context)
  {
    buildQuery();
    jobOrd = new BGlobalEnumCommandJob(points,BCommandEnum.OVERRIDE,parameter).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doAuto(Context context)
  {
    buildQuery();
    jobOrd = new BGlobalEnumCommandJob(points,BCommandEnum.AUTO,null).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doSet(BDynamicEnum parameter,Context context)
  {
    buildQuery();
    jobOrd = new BGlobalEnumCommandJob(points,BCommandEnum.SET,parameter).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }
  
  /**
   * @override com.valdalia.vykonProUtil.points.BGlobalCommand#buildQuery
   */
  public void buildQuery()
  {
    // Example: startOrd "station:|slot:/Drivers" with pointName "Fan" gives
    // "station:|slot:/Drivers|bql:select * from control:EnumPoint where name='Fan'".
    StringBuffer sb = new StringBuffer();
    sb.append(getStartOrd().toString());
    sb.append("|bql:select * ");
    sb.append("from control:EnumPoint");

    // The name goes into the query between single quotes, exactly as typed. In the wildcard form
    // it is wrapped as '*Fan*', so it matches anywhere inside a point name.
    if(getFindExactName())
      sb.append(" where name=" + '\'' + getPointName() + '\'');
    else
      sb.append(" where name like " + '\'' + '*' + getPointName() + '*' + '\'');

    // The query is resolved when the action runs, and its result is read as a list.
    BIList list = (BIList)BOrd.make(sb.toString()).resolve().get();
    if(list.size() == -1) return;

    // points is replaced, not appended to. Zero matches leave it as a zero-length array, and that
    // array is still handed to the job.
    points = new BControlPoint[list.size()];
    // The cast holds because the from clause selects only EnumPoint, which is a kind of
    // BControlPoint.
    points = (BControlPoint[])list.list(points);
  }

  private final void makeConfirmation(BOrd ord)
  {
    new BGlobalJobNotification(ord).raise(false);
  }

  public BIcon getIcon() { return icon; }
}

package com.valdalia.vykonProUtil.points;

import com.valdalia.vykonProUtil.enums.BCommandEnum;
import com.valdalia.vykonProUtil.job.BGlobalStringCommandJob;
import com.valdalia.vykonProUtil.util.BGlobalJobNotification;

import javax.baja.collection.BIList;
import javax.baja.control.BControlPoint;
import javax.baja.control.util.BStringOverride;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends one command to every StringWritable whose name matches. Each action reruns the query,
 * submits a BGlobalStringCommandJob for the matches, and can announce the job ord.
 */
public class BGlobalStringWritableCommand extends BGlobalCommand
{

  ///////////////////////////////////////////////////////////////
  // properties
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>facets</code> property.
   * Facets for StringWritable
   * @see #getFacets
   * @see #setFacets
   */
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  
  /**
   * Get the <code>facets</code> property.
   * Facets for StringWritable
   * @see #facets
   */
  public BFacets getFacets() { return (BFacets)get(facets); }
  
  /**
   * Set the <code>facets</code> property.
   * Facets for StringWritable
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
  public static final Action emergencyOverride = newAction(0, BString.make(""), null);

  /**
   * Invoke the <code>emergencyOverride</code> action.
   * Issues a global emergency override command based on current components selected by the search.
   * @see #emergencyOverride
   */
  public void emergencyOverride(BString parameter) {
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
  public static final Action override = newAction(Flags.OPERATOR, new BStringOverride(), null);

  /**
   * Invoke the <code>override</code> action.
   * Issues a global override command based on current components selected by the search.
   * @see #override
   */
  public void override(BStringOverride parameter) { invoke(override, parameter, null); }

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
  public static final Action set = newAction(Flags.OPERATOR, BString.DEFAULT, null);

  /**
   * Invoke the <code>set</code> action.
   * Issues a global set command based on current components selected by the search.
   * @see #set
   */
  public void set(BString parameter) { invoke(set, parameter, null); }

  ///////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGlobalStringWritableCommand.class);
  
  ///////////////////////////////////////////////////////////////
  // Component
  ///////////////////////////////////////////////////////////////

  /**
   * Value-taking actions use the configured facets.
   */
  public BFacets getSlotFacets(Slot slot)
  {
    // Only the value-carrying actions get the configured facets. The default here is BFacets.NULL,
    // so the dialogs carry no extra facets until some are set.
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
   * Ord of the most recently submitted job only. Each action replaces it.
   */
  private BOrd     jobOrd;
  private static final BIcon icon      = BIcon.std("control/stringPoint.png");

  ///////////////////////////////////////////////////////////////
  // Methods
  ///////////////////////////////////////////////////////////////

  public void doEmergencyOverride(BString parameter,Context context)
  {
    // The query runs before the job is built, so the job acts on the points that match at invoke
    // time.
    buildQuery();
    // Codes 0 emergency override, 1 emergency auto, 2 override, 3 auto and 4 set, shared with the
    // enum and numeric commands.
    jobOrd = new BGlobalStringCommandJob(points,BCommandEnum.EMERGENCY_OVERRIDE,parameter).submit(context);
    // The confirmation carrying the job ord appears only if displayConfirmation is true.
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doEmergencyAuto(Context context)
  {
    buildQuery();
    jobOrd = new BGlobalStringCommandJob(points,BCommandEnum.EMERGENCY_AUTO,null).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doOverride(BStringOverride parameter,Context context)
  {
    buildQuery();
    jobOrd = new BGlobalStringCommandJob(points,BCommandEnum.OVERRIDE,parameter).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doAuto(Context context)
  {
    buildQuery();
    jobOrd = new BGlobalStringCommandJob(points,BCommandEnum.AUTO,null).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  public void doSet(BString parameter,Context context)
  {
    buildQuery();
    jobOrd = new BGlobalStringCommandJob(points,BCommandEnum.SET,parameter).submit(context);
    if(getDisplayConfirmation()) makeConfirmation(jobOrd);
  }

  /**
   * @override com.valdalia.vykonProUtil.points.BGlobalCommand#buildQuery
   */
  public void buildQuery()
  {
    // Example: startOrd "station:|slot:/Drivers" with pointName "Mode" gives
    // "station:|slot:/Drivers|bql:select * from control:StringWritable where name='Mode'".
    StringBuffer sb = new StringBuffer();
    sb.append(getStartOrd().toString());
    sb.append("|bql:select * ");
    sb.append("from control:StringWritable");

    // The exact form compares the whole name. The like form wraps the text in '*' on both sides,
    // so it matches the text anywhere inside a name.
    if(getFindExactName())
      sb.append(" where name=" + '\'' + getPointName() + '\'');
    else
      sb.append(" where name like " + '\'' + '*' + getPointName() + '*' + '\'');

    // The query is resolved when the action runs, and its result is read as a list.
    BIList list = (BIList)BOrd.make(sb.toString()).resolve().get();
    if(list.size() == -1) return;

    // points is replaced each time. No matches give a zero-length array, and the job is still
    // submitted with it.
    points = new BControlPoint[list.size()];
    // The cast holds because the from clause selects only StringWritable, which is a
    // BControlPoint.
    points = (BControlPoint[])list.list(points);
  }

  private final void makeConfirmation(BOrd ord)
  {
    new BGlobalJobNotification(ord).raise(false);
  }

    public BIcon getIcon() { return icon; }
}

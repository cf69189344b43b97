package com.valdalia.vykonProUtil.points;

import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base for commands that find control points by name under startOrd and act on all of them at
 * once. Subclasses fill points in buildQuery, and the checkComponents action here lists what was
 * found.
 */
public abstract class BGlobalCommand extends BComponent
{

    ///////////////////////////////////////////////////////////////
    // properties
    //////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>startOrd</code> property.
   * Begin ord for bql query. Note this can be "station:|slot:/" for global queries
   * @see #getStartOrd
   * @see #setStartOrd
   */
  public static final Property startOrd = newProperty(0, BOrd.make("station:|slot:/Drivers"), null);

  /**
   * Get the <code>startOrd</code> property.
   * Begin ord for bql query. Note this can be "station:|slot:/" for global queries
   * @see #startOrd
   */
  public BOrd getStartOrd() { return (BOrd)get(startOrd); }

  /**
   * Set the <code>startOrd</code> property.
   * Begin ord for bql query. Note this can be "station:|slot:/" for global queries
   * @see #startOrd
   */
  public void setStartOrd(BOrd v) { set(startOrd, v, null); }

  /**
   * Slot for the <code>pointName</code> property.
   * Name of point to search for.
   * @see #getPointName
   * @see #setPointName
   */
  public static final Property pointName = newProperty(0, "enter point name", null);
  
  /**
   * Get the <code>pointName</code> property.
   * Name of point to search for.
   * @see #pointName
   */
  public String getPointName() { return getString(pointName); }
  
  /**
   * Set the <code>pointName</code> property.
   * Name of point to search for.
   * @see #pointName
   */
  public void setPointName(String v) { setString(pointName, v, null); }

  /**
   * Slot for the <code>findExactName</code> property.
   * If true, search will match point name exactly else will use a wildcard search.
   * @see #getFindExactName
   * @see #setFindExactName
   */
  public static final Property findExactName = newProperty(0, true, null);
  
  /**
   * Get the <code>findExactName</code> property.
   * If true, search will match point name exactly else will use a wildcard search.
   * @see #findExactName
   */
  public boolean getFindExactName() { return getBoolean(findExactName); }
  
  /**
   * Set the <code>findExactName</code> property.
   * If true, search will match point name exactly else will use a wildcard search.
   * @see #findExactName
   */
  public void setFindExactName(boolean v) { setBoolean(findExactName, v, null); }

  /**
   * Slot for the <code>displayConfirmation</code> property.
   * Displays the job Ord for the global override.
   * @see #getDisplayConfirmation
   * @see #setDisplayConfirmation
   */
  public static final Property displayConfirmation = newProperty(0, true, null);
  
  /**
   * Get the <code>displayConfirmation</code> property.
   * Displays the job Ord for the global override.
   * @see #displayConfirmation
   */
  public boolean getDisplayConfirmation() { return getBoolean(displayConfirmation); }
  
  /**
   * Set the <code>displayConfirmation</code> property.
   * Displays the job Ord for the global override.
   * @see #displayConfirmation
   */
  public void setDisplayConfirmation(boolean v) { setBoolean(displayConfirmation, v, null); }

  ///////////////////////////////////////////////////////////////
  // Action
  ///////////////////////////////////////////////////////////////

    /**
   * Slot for the <code>checkComponents</code> action.
   * Checks components selected with the bql query.
   * @see #checkComponents
   */
  public static final Action checkComponents = newAction(0, null);

  /**
   * Invoke the <code>checkComponents</code> action.
   * Checks components selected with the bql query.
   * @see #checkComponents
   */
  public void checkComponents() { invoke(checkComponents, null, null); }

  ///////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Each subclass registers its own TYPE, so the framework uses that subclass's actions, facets
   * and icon.
   */
  public static final Type TYPE = Sys.loadType(BGlobalCommand.class);

  /**
   * Lists the points matched by the query in a notification.
   */
  public void doCheckComponents()
  {
    // Reruns the query from the current startOrd, pointName and findExactName, so edits to those
    // properties show up in the very next listing.
    buildQuery();
    if(points.length == -1) return;
    
    // A new notification is built on every invoke, so each check reports only the points matched
    // this time.
    BCommandNotification n1 = new BCommandNotification();
    n1.setDialogTitle("Checking components for global command");
    StringBuffer sb  = new StringBuffer();

    // With zero matches the loop never runs and the notification still goes out, with an empty
    // message.
    for(int i = 0; i<points.length; i++)
    {
      // Each point adds one line in the form "display name | out status value | slot path ord", so
      // every point can be located in the station.
      sb.append(points[i].getDisplayName(null) + " | "
          + points[i].getOutStatusValue() + " | " 
          + points[i].getSlotPathOrd() + '\n');
    }
    n1.setDialogMessage(sb.toString());
    n1.raise(false);
  }

  ///////////////////////////////////////////////////////////////
  // Variables
  ///////////////////////////////////////////////////////////////


    BControlPoint[] points;

  ///////////////////////////////////////////////////////////////
  // Methods
  ///////////////////////////////////////////////////////////////

  abstract public void buildQuery();
}

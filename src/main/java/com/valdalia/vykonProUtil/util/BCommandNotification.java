/*
 * Notification that carries a dialog title and a dialog message as two string properties, both
 * defaulting to the empty string. Each has a getter and a setter that read and write its slot.
 */
package com.valdalia.vykonProUtil.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

public class BCommandNotification
  extends BNotification
{
  public static final javax.baja.sys.Property dialogMessage = newProperty(0, "", null);

  public String getDialogMessage() {
    return getString(dialogMessage);
  }

  /**
   * Writes the slot with a null context, so no caller context accompanies the change.
   */
  public void setDialogMessage(String v) { setString(dialogMessage, v, null); } 
  public static final javax.baja.sys.Property dialogTitle = newProperty(0, "", null);

  public String getDialogTitle() {
    return getString(dialogTitle);
  }

  public void setDialogTitle(String v) { setString(dialogTitle, v, null); }
  public static final Type TYPE = Sys.loadType(BCommandNotification.class);

  public Type getType()
  {
    return TYPE;
  }
}

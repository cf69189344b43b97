package com.valdalia.vykonProUtil.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

public class BCommandNotification
  extends BNotification
{
  /**
   * Both dialog properties default to an empty string.
   */
  public static final javax.baja.sys.Property dialogMessage = newProperty(0, "", null);

  public String getDialogMessage() {
    return getString(dialogMessage);
  }

  public void setDialogMessage(String v) { setString(dialogMessage, v, null); } 
  public static final javax.baja.sys.Property dialogTitle = newProperty(0, "", null);

  public String getDialogTitle() {
    return getString(dialogTitle);
  }

  public void setDialogTitle(String v) { setString(dialogTitle, v, null); }
  public static final Type TYPE;
  static Class bCommandNotificationClass;

  public Type getType()
  {
    return TYPE;
  }

  static
  {
      Class c= bCommandNotificationClass;
      if(c== null) {
          c= classForName("[Lcom.valdalia.vykonProUtil.util.BCommandNotification;",false);
         bCommandNotificationClass= c;
      }
    TYPE = Sys.loadType(c);
  } 
 
 /**
  * With bfalse false, returns the element type of the named array class. A missing class becomes
  * NoClassDefFoundError because a static initializer cannot throw checked exceptions.
  */
 static Class classForName(String sData, boolean bfalse){
   try {
  	  Class locArray = Class.forName(sData);
  	  if(bfalse)
  		  return locArray;
  	  else
  		  return locArray.getComponentType();
  	 
   } catch (ClassNotFoundException e) {
  	  throw new NoClassDefFoundError(e.getMessage());
   }
 }
}

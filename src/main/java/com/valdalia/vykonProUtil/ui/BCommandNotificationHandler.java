/*
 * Shows a command notification's title and message in a message dialog. The message label sits in
 * a scroll pane with both scrollbars always shown, inside a pane with a minimum size of 600 by
 * 400.
 */
package com.valdalia.vykonProUtil.ui;

import com.valdalia.vykonProUtil.util.BCommandNotification;

import javax.baja.gx.BInsets;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.util.BNotificationHandler;

/**
 * BCommandNotificationHandler
 */
public class BCommandNotificationHandler extends BNotificationHandler {

////////////////////////////////////////////////////////////////
// Public Method
//////////////////////////////////////////////////////////////// 

   /**
    * Handles command notifications by showing
    * their message in a scrollable dialog.
    */ 
   public void handle(BWbShell shell, BNotification notification, Context c){
      // The cast assumes that this handler only receives BCommandNotification; any other
      // notification type throws ClassCastException.
      BCommandNotification note = (BCommandNotification) notification;
  
      //Label
      BLabel dialogMessage = new BLabel( note.getDialogMessage(), BHalign.left );
      dialogMessage.setValign(BValign.top);
      dialogMessage.setPadding(BInsets.make(10));
   
      //Scroll
      BScrollPane scrollPane = new BScrollPane(dialogMessage);            
      // Both bars are always shown, so long or wide text scrolls instead of stretching the dialog.
      scrollPane.setVpolicy(BScrollBarPolicy.always);
      scrollPane.setHpolicy(BScrollBarPolicy.always);

      //Constraint
      BConstrainedPane constPane = new BConstrainedPane(scrollPane);
      // Sets a minimum of 600 by 400, so even a short message opens in a readable dialog.
      constPane.setMinSize(600,400);
   
      //Message
      BDialog.message(shell, note.getDialogTitle(), constPane);

   }
   
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCommandNotificationHandler.class);
}

package com.valdalia.vykonProUtil.ui;

import com.valdalia.vykonProUtil.job.JobTracker;
import com.valdalia.vykonProUtil.util.BGlobalJobNotification;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.util.BNotificationHandler;

/**
 * BGlobalJobNotificationHandler opens a job tracker
 * for global job notifications.
 */
public final class BGlobalJobNotificationHandler
  extends BNotificationHandler
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the Niagara type.
   */
  public final Type getType() { return TYPE; }


  /** 
   * Resolves the notification's job ord against the
   * active ord and opens a job tracker for it.
   */
  public final void handle(BWbShell shell, BNotification notification, Context cx)
  {
    BGlobalJobNotification note = (BGlobalJobNotification)notification;
    // The job ord is resolved relative to the shell's active ord. resolve fails if the ord cannot
    // be found, and the cast assumes the target is a component.
    BComponent tool = (BComponent) BOrd.make(shell.getActiveOrd(), note.getJobOrd()).normalize().resolve().get();
    // The tracker is given the job ord from the notification, not the resolved ord.
    JobTracker.open(shell, tool, note.getJobOrd());
  }

  /** Java Type for this module. */
  public static final Type TYPE = Sys.loadType(BGlobalJobNotificationHandler.class);
}

// Stand-in for the maker's vykonPro module (a station service): only the members this module calls.
package com.valdalia.vykonPro.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.baja.sys.*;

/** Station service: getInstance() is the started one; its worker runs posted work in order on one thread. */
public class BVykonProService extends BComponent
{
  private static volatile BVykonProService instance;

  /** The started service, or null when none is running. */
  public static BVykonProService getInstance() { return instance; }

  public synchronized Worker getWorker()
  {
    if (worker == null) worker = new Worker("VykonProService:worker");
    return worker;
  }

  public void started() throws Exception { getWorker(); instance = this; }

  public void stopped() throws Exception
  {
    if (instance == this) instance = null;
    synchronized (this) { if (worker != null) { worker.stop(); worker = null; } }
  }

  /** Runs posted Runnables one at a time, in order, on its own (daemon) thread. */
  public static final class Worker
  {
    Worker(String name)
    {
      exec = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; });
    }

    public void post(Runnable r)
    {
      exec.execute(() -> {
        try { r.run(); }
        catch (Throwable e) { System.err.println("VykonProService worker: " + e); e.printStackTrace(); }
      });
    }

    void stop() { exec.shutdown(); }

    private final ExecutorService exec;
  }

  private Worker worker;

  public static final Type TYPE = Sys.loadType(BVykonProService.class);
  public Type getType() { return TYPE; }
}

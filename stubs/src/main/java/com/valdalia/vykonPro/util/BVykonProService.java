// Stand-in for the maker's vykonPro module (a station service): only the members this module calls.
package com.valdalia.vykonPro.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.baja.sys.BComponent;

/** Station service: getInstance() is the started one; its worker runs posted work in order on one thread. */
public class BVykonProService extends BComponent
{
  private static volatile BVykonProService instance;
  private Worker worker;

  /** The started service, or null when none is running. */
  public static BVykonProService getInstance() { return instance; }

  public synchronized Worker getWorker()
  {
    if (worker == null) worker = new Worker();
    return worker;
  }

  public void started() { getWorker(); instance = this; }

  public synchronized void stopped()
  {
    if (instance == this) instance = null;
    if (worker != null) { worker.exec.shutdown(); worker = null; }
  }

  /** Runs posted Runnables one at a time, in order, on its own (daemon) thread. */
  public static final class Worker
  {
    private final ExecutorService exec = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "VykonProService:worker");
      t.setDaemon(true);
      return t;
    });

    public void post(Runnable r) { exec.execute(r); }
  }
}

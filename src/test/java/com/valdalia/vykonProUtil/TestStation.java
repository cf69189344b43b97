package com.valdalia.vykonProUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;

import example.StartStation;

/** Test support: the example station started as the host starts it, stdout capture, waiting. */
public final class TestStation
{
  private TestStation() {}

  /** The example station, started. */
  public static BStation start()
  {
    BStation station = StartStation.build();
    station.start();
    return station;
  }

  public static BComponent get(BStation station, String path)
  {
    return (BComponent)javax.baja.naming.BOrd.make("station:|slot:" + path).get(station);
  }

  /** Runs r and returns what it printed to stdout. */
  public static String captureOut(Runnable r)
  {
    PrintStream old = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try { r.run(); }
    finally { System.setOut(old); }
    return buf.toString();
  }

  /** Waits up to 5 s for cond. */
  public static boolean waitFor(BooleanSupplier cond)
  {
    long end = System.currentTimeMillis() + 5000;
    while (!cond.getAsBoolean())
    {
      if (System.currentTimeMillis() > end) return false;
      try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
    }
    return true;
  }
}

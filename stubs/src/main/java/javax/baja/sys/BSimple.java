// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.io.IOException;

/** Immutable value; equality by class and encoded text unless a subclass says otherwise. */
public abstract class BSimple extends BValue
{
  public BSimple intern() { return this; }
  public String encodeToString() throws IOException { return toString(); }

  String text() { try { return encodeToString(); } catch (IOException e) { return toString(); } }
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && text().equals(((BSimple)o).text()); }
  public int hashCode() { return text().hashCode(); }
}

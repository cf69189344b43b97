// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Immutable value; equality by class and encoded text unless a subclass says otherwise. */
public abstract class BSimple extends BValue
{
  public BValue newCopy(boolean exact) { return this; }
  public BSimple intern() { return this; }
  public boolean isSimple() { return true; }
  public String encodeToString() throws IOException { return toString(); }
  public BObject decodeFromString(String s) throws IOException { throw new IOException("Cannot decode " + getClass().getName()); }
  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }

  String text() { try { return encodeToString(); } catch (IOException e) { return toString(); } }
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && text().equals(((BSimple)o).text()); }
  public int hashCode() { return text().hashCode(); }
}

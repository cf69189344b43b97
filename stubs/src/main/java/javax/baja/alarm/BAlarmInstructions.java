// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import javax.baja.sys.*;

/** The instruction lines shown with an alarm; DEFAULT has none. Encoded one line per instruction. */
public final class BAlarmInstructions extends BSimple
{
  public static final BAlarmInstructions DEFAULT = new BAlarmInstructions(new String[0]);

  public static BAlarmInstructions make(String[] lines) { return new BAlarmInstructions(lines.clone()); }
  private BAlarmInstructions(String[] lines) { this.lines = lines; }

  public String[] getInstructions() { return lines.clone(); }
  public boolean isNull() { return lines.length == 0; }

  public String encodeToString() { return String.join("\n", lines); }
  public BObject decodeFromString(String s) { return s.isEmpty() ? DEFAULT : make(s.split("\n", -1)); }
  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }

  public boolean equals(Object o) { return o instanceof BAlarmInstructions && Arrays.equals(((BAlarmInstructions)o).lines, lines); }
  public int hashCode() { return Arrays.hashCode(lines); }
  public String toString() { return String.join("; ", lines); }

  private final String[] lines;

  public static final Type TYPE = Sys.loadType(BAlarmInstructions.class);
  public Type getType() { return TYPE; }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.alarm;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import javax.baja.sys.*;

/** Which alarm transitions are enabled: toOffnormal=1, toFault=2, toNormal=4, toAlert=8. */
public final class BAlarmTransitionBits extends BBitString
{
  public static final int TO_OFFNORMAL = 1, TO_FAULT = 2, TO_NORMAL = 4, TO_ALERT = 8;

  public static final BAlarmTransitionBits DEFAULT = new BAlarmTransitionBits(15);

  private static final BBitString.Support support = new BBitString.Support(DEFAULT);
  static
  {
    support.add(TO_OFFNORMAL, "toOffnormal");
    support.add(TO_FAULT, "toFault");
    support.add(TO_NORMAL, "toNormal");
    support.add(TO_ALERT, "toAlert");
  }

  public static BAlarmTransitionBits make(int bits) { return new BAlarmTransitionBits(bits & 15); }
  private BAlarmTransitionBits(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean getBit(int ordinal) { return (bits & ordinal) != 0; }
  public boolean getBit(String tag) { return getBit(tagToOrdinal(tag)); }

  public BBitString getInstance(int[] ordinals)
  {
    int b = 0;
    for (int o : ordinals) b |= o;
    return make(b);
  }
  public int[] getOrdinals() { return support.getOrdinals(); }
  public String getTag(int ordinal) { return support.getTag(ordinal); }
  public String getDisplayTag(int ordinal, Context cx) { return support.getDisplayTag(ordinal, cx); }
  public String getEmptyTag() { return "none"; }
  public boolean isEmpty() { return bits == 0; }
  public boolean isOrdinal(int ordinal) { return support.isOrdinal(ordinal); }
  public boolean isTag(String tag) { return support.isTag(tag); }
  public int tagToOrdinal(String tag) { return support.tagToOrdinal(tag); }

  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) throws IOException
  {
    try { return make(Integer.parseInt(s.trim(), 16)); }
    catch (NumberFormatException e) { throw new IOException("Invalid bits: " + s); }
  }
  public void encode(DataOutput out) throws IOException { out.writeInt(bits); }
  public BObject decode(DataInput in) throws IOException { return make(in.readInt()); }

  public boolean equals(Object o) { return o instanceof BAlarmTransitionBits && ((BAlarmTransitionBits)o).bits == bits; }
  public int hashCode() { return bits; }
  public String toString()
  {
    if (bits == 0) return getEmptyTag();
    StringBuilder sb = new StringBuilder();
    for (int o : new int[] { TO_OFFNORMAL, TO_FAULT, TO_NORMAL, TO_ALERT })
      if (getBit(o)) sb.append(sb.length() > 0 ? "," : "").append(getTag(o));
    return sb.toString();
  }

  private final int bits;

  public static final Type TYPE = Sys.loadType(BAlarmTransitionBits.class);
  public Type getType() { return TYPE; }
}

/*
 * Defines a Baja bit-string value with nine flags. Each flag is a single-bit mask from 1 to 256,
 * paired with a tag in a shared static support table. The mask values also serve as ordinals, so
 * membership tests, tag lookups and mask building all work directly on raw masks. The static block
 * registers every mask with its tag and then loads the type. Values are written as one 32-bit int
 * in binary form and as hexadecimal text in string form.
 */
package com.valdalia.vykonProUtil.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.sys.BBitString;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BActionSlotBits
  extends BBitString
{

  /**
   * Each named constant holds exactly one flag mask, built through make so it comes back interned.
   */
  public static final BActionSlotBits emergencyActive = make(BActionSlotBits.EMERGENCY_ACTIVE);

  public static final BActionSlotBits emergencyInactive = make(BActionSlotBits.EMERGENCY_INACTIVE);

  public static final BActionSlotBits emergencyAuto = make(BActionSlotBits.EMERGENCY_AUTO);

  public static final BActionSlotBits emergencyOverride = make(BActionSlotBits.EMERGENCY_OVERRIDE);

  public static final BActionSlotBits active = make(BActionSlotBits.ACTIVE);

  public static final BActionSlotBits inactive = make(BActionSlotBits.INACTIVE);

  public static final BActionSlotBits override = make(BActionSlotBits.OVERRIDE);

  public static final BActionSlotBits auto = make(BActionSlotBits.AUTO);

  public static final BActionSlotBits set = make(BActionSlotBits.SET);

  public static final BActionSlotBits DEFAULT = new BActionSlotBits(1);

  /**
   * Wraps the mask and interns it, so values built here from equal masks resolve to the canonical
   * instance for that mask.
   */
  public static final BActionSlotBits make(int bits) { return (BActionSlotBits)new BActionSlotBits(bits).intern(); }

  public int getBits() { return this.bits; }

  /**
   * Because ordinals are the mask values themselves, the test is a bitwise AND. For example, bits
   * 17 (emergencyActive plus active) with ordinal 16 gives true, and with ordinal 2 gives false.
   */
  public boolean getBit(int ordinal) { return (this.bits & ordinal) != 0; }

  /**
   * The tag is first turned into its registered mask by the support table, then tested like any
   * other ordinal.
   */
  public boolean getBit(String tag) { return getBit(tagToOrdinal(tag)); }

  public String getDisplayTag(int ordinal, Context cx) { return support.getDisplayTag(ordinal, cx); }

  public String getEmptyTag() { return "none"; }



  public BActionSlotBits(int bits)
  {
    this.bits = bits;
  }

  public BBitString getInstance(int[] ordinals)
  {
    int mask = 0;
    // ORs the given masks together: {1, 16} yields 17, and an empty array yields 0.
    for (int i = 0; i < ordinals.length; i++) mask |= ordinals[i];
    return make(mask);
  }

  public int[] getOrdinals() { return support.getOrdinals(); }

  public String getTag(int ordinal) { return support.getTag(ordinal); }

  public boolean isEmpty() { return this.bits == 0; }

  public boolean isOrdinal(int ordinal) { return support.isOrdinal(ordinal); }

  public boolean isTag(String tag) { return support.isTag(tag); }

  public int tagToOrdinal(String tag) { return support.tagToOrdinal(tag); }

  public BObject decode(DataInput in)
    throws IOException
  {
    return make(in.readInt());
  }

  /** Parses the bits from a hexadecimal string. */
  public BObject decodeFromString(String s)
    throws IOException
  {
    // Any parse failure, such as null or non-hex text, is swallowed and reported as an IOException
    // naming the input. For example, "11" parses to 17.
    try { return make(Integer.parseInt(s, 16)); } catch (Exception e) {}throw new IOException("Invalid bits: " + s);
  }

  public void encode(DataOutput out)
    throws IOException
  {
    out.writeInt(this.bits);
  }

  public String encodeToString()
    throws IOException
  {
    // Writes the form that decodeFromString reads back, so 17 becomes "11".
    return Integer.toHexString(this.bits);
  }
  private static BBitString.Support support;
  public static final int ACTIVE = 16;

  private int bits;

  public static final int EMERGENCY_ACTIVE = 1;

  public static final int EMERGENCY_INACTIVE = 2;

  public static final int EMERGENCY_AUTO = 4;

  public static final int EMERGENCY_OVERRIDE = 8;

  public static final int INACTIVE = 32;

  public static final int OVERRIDE = 64;

  public static final int AUTO = 128;

  public static final int SET = 256;

  public static final Type TYPE;

  /**
   * Equality depends on the mask alone, so two instances with the same bits are equal even if they
   * are separate objects.
   */
  public boolean equals(Object obj) { return obj instanceof BActionSlotBits && ((BActionSlotBits)obj).bits == this.bits; }

  public Type getType() { return TYPE; } static {
    // The table is built around DEFAULT, and each of the nine masks is registered with its tag
    // before TYPE is loaded.
    support = new BBitString.Support(DEFAULT);
    support.add(EMERGENCY_ACTIVE, "emergencyActive");
    support.add(EMERGENCY_INACTIVE, "emergencyInactive");
    support.add(EMERGENCY_AUTO, "emergencyAuto");
    support.add(EMERGENCY_OVERRIDE, "emergencyOverride");
    support.add(ACTIVE, "active");
    support.add(INACTIVE, "inactive");
    support.add(OVERRIDE, "override");
    support.add(AUTO, "auto");
    support.add(SET, "set");
    TYPE = Sys.loadType(BActionSlotBits.class);
  }
}

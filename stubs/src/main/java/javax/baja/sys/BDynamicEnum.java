// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** An ordinal over any range (possibly empty: then the tag is the ordinal's text). */
public final class BDynamicEnum extends BEnum
{
  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
  private final int ordinal;
  private final BEnumRange range;
  private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

  public static BDynamicEnum make(int ordinal) { return ordinal == 0 ? DEFAULT : new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }
  public static BDynamicEnum make(int ordinal, BEnumRange range)
  {
    if (range == null || range.equals(BEnumRange.DEFAULT)) return make(ordinal);
    return new BDynamicEnum(ordinal, range);
  }
  public static BDynamicEnum make(BEnum e) { return e instanceof BDynamicEnum ? (BDynamicEnum)e : make(e.getOrdinal(), e.getRange()); }

  public int getOrdinal() { return ordinal; }
  public BEnumRange getRange() { return range; }
  public String getTag() { return range.isOrdinal(ordinal) ? range.getTag(ordinal) : String.valueOf(ordinal); }
  public String getDisplayTag(Context cx) { BEnum e = getEnum(); return e != this ? e.getDisplayTag(cx) : getTag(); }
  public BEnum getEnum() { return range.isFrozen() && range.isOrdinal(ordinal) ? range.get(ordinal) : this; }
  public boolean equals(Object o) { return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal && ((BDynamicEnum)o).range.equals(range); }
  public int hashCode() { return ordinal; }
}

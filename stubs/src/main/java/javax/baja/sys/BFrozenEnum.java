// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import javax.baja.util.Lexicon;

/**
 * A fixed enum: its constants are the class's public static final fields of its own type and
 * their tags are the field names, matched by ordinal.
 */
public abstract class BFrozenEnum extends BEnum
{
  private final int ordinal;
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return getRange().getTag(ordinal); }
  public BEnumRange getRange() { return BEnumRange.frozen(getClass()); }
  public String getDisplayTag(Context cx) { String t = getTag(); return Lexicon.make(Sys.loadType(getClass()).getModuleName()).getText(t); }
  public boolean equals(Object o) { return o == this || (o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal); }
  public int hashCode() { return getClass().hashCode() * 31 + ordinal; }
}

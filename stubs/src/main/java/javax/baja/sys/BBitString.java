// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.util.Lexicon;

/** A set of named bits. Subclasses usually delegate their tag lookups to a Support. */
public abstract class BBitString extends BSimple
{
  public abstract int[] getOrdinals();
  public abstract String getTag(int ordinal);
  public abstract boolean getBit(int ordinal);

  public String getDisplayTag(int ordinal, Context cx) { return getTag(ordinal); }
  public String getEmptyTag() { return "none"; }
  public String toString()
  {
    StringBuilder b = new StringBuilder();
    for (int o : getOrdinals()) if (getBit(o)) b.append(b.length() > 0 ? "|" : "").append(getTag(o));
    return b.length() == 0 ? getEmptyTag() : b.toString();
  }
  public String toString(Context cx)
  {
    StringBuilder b = new StringBuilder();
    for (int o : getOrdinals()) if (getBit(o)) b.append(b.length() > 0 ? ", " : "").append(getDisplayTag(o, cx));
    return b.length() == 0 ? getEmptyTag() : b.toString();
  }

  /** Tag table of a bit string class. */
  public static class Support
  {
    private final BBitString owner;
    private final Map<Integer, String> tags = new LinkedHashMap<>();
    public Support(BBitString owner) { this.owner = owner; }
    public void add(int ordinal, String tag) { tags.put(ordinal, tag); }
    public int[] getOrdinals() { return tags.keySet().stream().mapToInt(Integer::intValue).toArray(); }
    public String getTag(int ordinal)
    {
      String t = tags.get(ordinal);
      if (t == null) throw new InvalidEnumException("No ordinal " + ordinal);
      return t;
    }
    public String getDisplayTag(int ordinal, Context cx) { return Lexicon.make(Sys.loadType(owner.getClass()).getModuleName()).getText(getTag(ordinal)); }
    public boolean isOrdinal(int ordinal) { return tags.containsKey(ordinal); }
    public boolean isTag(String tag) { return tags.containsValue(tag); }
    public int tagToOrdinal(String tag)
    {
      for (Map.Entry<Integer, String> e : tags.entrySet()) if (e.getValue().equals(tag)) return e.getKey();
      throw new InvalidEnumException("No tag '" + tag + "'");
    }
  }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/** The ordinals and tags of an enum: either a frozen enum class or an explicit list. */
public final class BEnumRange extends BSimple
{
  public static final BEnumRange DEFAULT = new BEnumRange(null, new int[0], new String[0], null);
  private static final Map<Class<?>, BEnumRange> FROZEN = new ConcurrentHashMap<>();

  private final Class<?> frozen;
  private final int[] ords;
  private final String[] tags;
  private final BEnum[] consts;

  private BEnumRange(Class<?> frozen, int[] ords, String[] tags, BEnum[] consts)
  { this.frozen = frozen; this.ords = ords; this.tags = tags; this.consts = consts; }

  public static BEnumRange make(Type frozenType) { return frozen(frozenType.getTypeClass()); }
  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(null, ordinals, tags, null); }

  /** Range of a frozen enum class, read from its static fields (cached once all are set). */
  static BEnumRange frozen(Class<?> c)
  {
    BEnumRange r = FROZEN.get(c);
    if (r != null) return r;
    TreeMap<Integer, Object[]> m = new TreeMap<>();   // ordinal -> {tag, constant}
    boolean complete = true;
    for (Field f : c.getDeclaredFields())
    {
      int mod = f.getModifiers();
      // DEFAULT names one of the other constants.
      if (!Modifier.isStatic(mod) || !Modifier.isFinal(mod) || !c.isAssignableFrom(f.getType()) || f.getName().equals("DEFAULT")) continue;
      try
      {
        f.setAccessible(true);
        BEnum e = (BEnum)f.get(null);
        if (e == null) { complete = false; continue; }
        m.putIfAbsent(e.getOrdinal(), new Object[] { f.getName(), e });
      }
      catch (Exception e) { complete = false; }
    }
    int n = m.size(), i = 0;
    int[] o = new int[n]; String[] t = new String[n]; BEnum[] k = new BEnum[n];
    for (Map.Entry<Integer, Object[]> e : m.entrySet()) { o[i] = e.getKey(); t[i] = (String)e.getValue()[0]; k[i++] = (BEnum)e.getValue()[1]; }
    r = new BEnumRange(c, o, t, k);
    if (complete) FROZEN.put(c, r);
    return r;
  }

  private int index(int ordinal) { for (int i = 0; i < ords.length; i++) if (ords[i] == ordinal) return i; return -1; }

  public boolean isFrozen() { return frozen != null; }
  public boolean isOrdinal(int ordinal) { return index(ordinal) >= 0; }
  public String getTag(int ordinal)
  {
    int i = index(ordinal);
    if (i < 0) throw new InvalidEnumException("No ordinal " + ordinal + " in " + this);
    return tags[i];
  }
  public BEnum get(int ordinal) { return get(ordinal, false); }
  /** The enum for an ordinal; an unknown ordinal gives a dynamic enum if allowed, else InvalidEnumException. */
  public BEnum get(int ordinal, boolean dynamic)
  {
    int i = index(ordinal);
    if (i >= 0) return consts != null ? consts[i] : BDynamicEnum.make(ordinal, this);
    if (dynamic) return BDynamicEnum.make(ordinal, this);
    throw new InvalidEnumException("No ordinal " + ordinal + " in " + this);
  }
  public BEnum get(String tag)
  {
    for (int i = 0; i < tags.length; i++) if (tags[i].equals(tag)) return get(ords[i]);
    throw new InvalidEnumException("No tag '" + tag + "' in " + this);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof BEnumRange)) return false;
    BEnumRange r = (BEnumRange)o;
    if (frozen != null || r.frozen != null) return frozen == r.frozen;
    return Arrays.equals(ords, r.ords) && Arrays.equals(tags, r.tags);
  }
  public int hashCode() { return frozen != null ? frozen.hashCode() : Arrays.hashCode(ords) ^ Arrays.hashCode(tags); }
  public String toString()
  {
    if (frozen != null) return "{" + Sys.loadType(frozen) + "}";
    StringBuilder b = new StringBuilder("{");
    for (int i = 0; i < ords.length; i++) b.append(i > 0 ? "," : "").append(tags[i]).append('=').append(ords[i]);
    return b.append('}').toString();
  }
}

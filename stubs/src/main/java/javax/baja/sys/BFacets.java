// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.util.*;

/** An immutable map of names to values, describing how to show or limit a value. */
public final class BFacets extends BSimple implements Context
{
  public static final String MIN = "min", MAX = "max", RANGE = "range", PRECISION = "precision",
    TRUE_TEXT = "trueText", FALSE_TEXT = "falseText";
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>()), DEFAULT = NULL;

  private final Map<String, BObject> map;
  private BFacets(Map<String, BObject> map) { this.map = map; }

  public static BFacets make(String[] keys, BObject[] values)
  {
    Map<String, BObject> m = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++) if (values[i] != null) m.put(keys[i], values[i]);
    return m.isEmpty() ? NULL : new BFacets(m);
  }
  public static BFacets make(String k, BObject v) { return make(new String[] { k }, new BObject[] { v }); }
  public static BFacets make(String k, int v) { return make(k, BInteger.make(v)); }
  public static BFacets make(String k1, BObject v1, String k2, BObject v2) { return make(new String[] { k1, k2 }, new BObject[] { v1, v2 }); }
  public static BFacets make(String k1, BObject v1, String k2, BObject v2, String k3, BObject v3)
  { return make(new String[] { k1, k2, k3 }, new BObject[] { v1, v2, v3 }); }
  /** a merged with b; b wins on a shared key. */
  public static BFacets make(BFacets a, BFacets b)
  {
    Map<String, BObject> m = new LinkedHashMap<>();
    if (a != null) m.putAll(a.map);
    if (b != null) m.putAll(b.map);
    return m.isEmpty() ? NULL : new BFacets(m);
  }
  public static BFacets makeNumeric() { return make(PRECISION, 1); }
  public static BFacets makeBoolean() { return make(TRUE_TEXT, BString.make("true"), FALSE_TEXT, BString.make("false")); }
  public static BFacets makeEnum() { return make(RANGE, BEnumRange.DEFAULT); }

  public BObject get(String key) { return map.get(key); }
  public BObject get(String key, BObject def) { BObject v = map.get(key); return v == null ? def : v; }
  public BObject getFacet(String key) { return map.get(key); }

  public boolean equals(Object o) { return o instanceof BFacets && ((BFacets)o).map.equals(map); }
  public int hashCode() { return map.hashCode(); }
  public String toString()
  {
    StringBuilder b = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet()) b.append(b.length() > 0 ? "," : "").append(e.getKey()).append('=').append(e.getValue());
    return b.toString();
  }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.util;

import java.lang.reflect.Method;
import javax.baja.sys.*;

/**
 * A text pattern with %a.b.c% paths resolved against a target: each name is a property of a
 * complex, else a getter getX()/isX() (or getX(Context) given null). "%%" is a '%'. A path that
 * does not resolve gives the text "null".
 */
public final class BFormat extends BSimple
{
  public static final BFormat DEFAULT = new BFormat("");
  private final String pattern;
  private BFormat(String pattern) { this.pattern = pattern; }
  public static BFormat make(String pattern) { return pattern == null || pattern.isEmpty() ? DEFAULT : new BFormat(pattern); }

  public static String format(String pattern, Object target) { return make(pattern).format(target); }
  public String format(Object target)
  {
    StringBuilder b = new StringBuilder();
    int i = 0;
    while (i < pattern.length())
    {
      int p = pattern.indexOf('%', i);
      int q = p < 0 ? -1 : pattern.indexOf('%', p + 1);
      if (q < 0) { b.append(pattern, i, pattern.length()); break; }
      b.append(pattern, i, p);
      String path = pattern.substring(p + 1, q);
      if (path.isEmpty()) b.append('%');
      else
      {
        Object v = target;
        for (String seg : path.split("\\.")) { v = step(v, seg.trim()); if (v == null) break; }
        b.append(v == null ? "null" : v instanceof BObject ? ((BObject)v).toString(null) : v.toString());
      }
      i = q + 1;
    }
    return b.toString();
  }
  private static Object step(Object o, String name)
  {
    if (o == null || name.isEmpty()) return null;
    if (o instanceof BComplex)
    {
      Slot s = ((BComplex)o).getSlot(name);
      if (s instanceof Property) return ((BComplex)o).get((Property)s);
    }
    String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (String m : new String[] { "get" + cap, "is" + cap })
    {
      for (Method k : o.getClass().getMethods())
      {
        if (!k.getName().equals(m)) continue;
        try
        {
          if (k.getParameterCount() == 0) return k.invoke(o);
          if (k.getParameterCount() == 1 && k.getParameterTypes()[0] == Context.class) return k.invoke(o, (Object)null);
        }
        catch (Exception e) { return null; }
      }
    }
    return null;
  }
  public String toString() { return pattern; }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.naming;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.baja.collection.BIList;
import javax.baja.sys.*;

/**
 * The "bql:" ord scheme:
 *  select * [from module:Type] [where name='x' | name like '*x*']  -> the matching components
 *      below the current target (subtypes included, tree order, the target itself excluded);
 *  module:Type.method()  -> that public static method called with the current target (its one argument).
 */
final class Bql
{
  private static final Pattern WHERE = Pattern.compile("(?i)\\bwhere\\b"), FROM = Pattern.compile("(?i)\\bfrom\\b");
  private static final Pattern EQ = Pattern.compile("(?is)name\\s*=\\s*'(.*)'\\s*"), LIKE = Pattern.compile("(?is)name\\s+like\\s+'(.*)'\\s*");

  static BObject eval(BObject cur, String body)
  {
    if (body.regionMatches(true, 0, "select", 0, 6)) return select(cur, body.substring(6).trim());
    return call(cur, body);
  }

  private static BObject select(BObject cur, String rest)
  {
    if (!(cur instanceof BComponent)) throw new UnresolvedException("bql select needs a component, not " + cur);
    String where = null, head = rest;
    Matcher w = WHERE.matcher(rest);
    if (w.find()) { where = rest.substring(w.end()).trim(); head = rest.substring(0, w.start()); }
    // Whatever sits between select and from is ignored, so a column list still yields the
    // components themselves; Niagara's BQL returns a table of the selected columns instead.
    Matcher f = FROM.matcher(head);
    Class<?> type = BComponent.class;
    if (f.find()) type = Sys.getType(head.substring(f.end()).trim()).getTypeClass();
    Pattern name = null;
    // Only name = 'x' and name like 'x*' filters are understood here, and any other clause is
    // rejected; Niagara's BQL accepts general predicates over any slot.
    if (where != null)
    {
      Matcher m;
      if ((m = EQ.matcher(where)).matches()) name = Pattern.compile(Pattern.quote(m.group(1)));
      else if ((m = LIKE.matcher(where)).matches())
      {
        String[] parts = m.group(1).split("\\*", -1);
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < parts.length; i++) re.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        name = Pattern.compile(re.toString(), Pattern.DOTALL);
      }
      else throw new UnresolvedException("Unsupported bql where clause: " + where);
    }
    List<BComponent> out = new ArrayList<>();
    walk((BComponent)cur, type, name, out);
    return new Result(out.toArray(new BComponent[0]));
  }
  private static void walk(BComponent c, Class<?> type, Pattern name, List<BComponent> out)
  {
    for (BComponent k : c.getChildComponents())
    {
      if (type.isInstance(k) && (name == null || name.matcher(k.getName()).matches())) out.add(k);
      walk(k, type, name, out);
    }
  }

  private static BObject call(BObject cur, String body)
  {
    int p = body.indexOf('(');
    String left = p < 0 ? body : body.substring(0, p);
    int dot = left.lastIndexOf('.');
    if (dot < 0) throw new UnresolvedException("Bad bql: " + body);
    Class<?> cls = Sys.getType(left.substring(0, dot)).getTypeClass();
    String mname = left.substring(dot + 1).trim();
    for (Method m : cls.getMethods())
    {
      if (!m.getName().equals(mname) || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
      try { return (BObject)m.invoke(null, cur); }
      catch (java.lang.reflect.InvocationTargetException e) { throw new UnresolvedException("bql call failed: " + body, e.getCause()); }
      catch (Exception e) { throw new UnresolvedException("bql call failed: " + body, e); }
    }
    throw new UnresolvedException("No static method " + mname + " on " + cls.getName());
  }

  /** Query result: a list of the matching components. */
  static final class Result extends BObject implements BIList
  {
    private final BComponent[] items;
    Result(BComponent[] items) { this.items = items; }
    public int size() { return items.length; }
    /** Callers pass an array of size() elements. */
    public BObject[] list(BObject[] into)
    {
      System.arraycopy(items, 0, into, 0, items.length);
      return into;
    }
  }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.*;

/**
 * A path to an object: queries "scheme:body" joined by '|'. Schemes: station:, slot:/a/b (from the
 * station root), slot:a/b (from the current target), h:N (handle), bql:select ... and
 * bql:module:Type.method() (see Bql).
 */
public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  private final String s;
  private BOrd(String s) { this.s = s; }

  public static BOrd make(String s)
  {
    if (s == null) return NULL;
    s = s.trim();
    return s.isEmpty() || s.equals("null") ? NULL : new BOrd(s);
  }
  public static BOrd make(BOrd base, BOrd child)
  {
    if (child == null || child.isNull()) return base == null ? NULL : base;
    if (base == null || base.isNull()) return child;
    return new BOrd(base.s + "|" + child.s);
  }

  public boolean isNull() { return this == NULL || s.equals("null"); }

  /** Splits at '|' outside quotes. */
  List<String> queries()
  {
    List<String> l = new ArrayList<>();
    boolean q = false;
    int start = 0;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\'') q = !q;
      else if (c == '|' && !q) { l.add(s.substring(start, i).trim()); start = i + 1; }
    }
    l.add(s.substring(start).trim());
    l.removeIf(String::isEmpty);
    return l;
  }
  private static String scheme(String q) { int c = q.indexOf(':'); return c < 0 ? q : q.substring(0, c).trim(); }

  /** Drops everything before the last absolute query ("station:"). */
  public BOrd normalize()
  {
    List<String> l = queries();
    int from = 0;
    for (int i = 0; i < l.size(); i++) if (scheme(l.get(i)).equals("station")) from = i;
    return make(String.join("|", l.subList(from, l.size())));
  }

  public OrdTarget resolve() { return resolve(null); }
  public OrdTarget resolve(BObject base)
  {
    if (isNull()) throw new UnresolvedException("null ord");
    BObject cur = base;
    for (String q : queries())
    {
      String scheme = scheme(q), body = q.indexOf(':') < 0 ? "" : q.substring(q.indexOf(':') + 1);
      // Only the station, slot, h and bql schemes resolve here, and anything else is rejected as
      // unknown; Niagara also registers further schemes such as file, local and ip.
      switch (scheme)
      {
        case "station": cur = station(cur); break;
        case "slot": cur = slot(cur, body.trim()); break;
        case "h":
          BObject st = cur instanceof BComponent ? cur : station(cur);
          cur = ((BComponent)st).getComponentSpace().findByHandle(body.trim());
          if (cur == null) throw new UnresolvedException("No component with handle " + body + " in " + s);
          break;
        case "bql": cur = Bql.eval(cur, body.trim()); break;
        default: throw new UnresolvedException("Unknown ord scheme '" + scheme + "' in " + s);
      }
    }
    if (cur == null) throw new UnresolvedException("Nothing at " + s);
    return new OrdTarget(cur);
  }
  public BObject get() { return resolve().get(); }
  public BObject get(BObject base) { return resolve(base).get(); }

  private BObject station(BObject cur)
  {
    if (cur instanceof BComplex)
    {
      BComplex c = (BComplex)cur;
      while (c.getParent() != null) c = c.getParent();
      if (c instanceof BStation) return c;
    }
    BStation st = Sys.getStation();
    if (st == null) throw new UnresolvedException("No station is running: " + s);
    return st;
  }
  private BObject slot(BObject cur, String body)
  {
    BObject o;
    if (body.startsWith("/"))
    {
      BComplex c = (BComplex)(cur instanceof BComplex ? cur : station(cur));
      while (c.getParent() != null) c = c.getParent();
      o = c;
    }
    else o = cur instanceof BComplex ? cur : station(cur);
    for (String n : body.split("/"))
    {
      if (n.isEmpty() || n.equals(".")) continue;
      if (!(o instanceof BComplex)) throw new UnresolvedException("'" + n + "' is not under a complex in " + s);
      BObject next = n.equals("..") ? ((BComplex)o).getParent() : ((BComplex)o).get(n);
      if (next == null) throw new UnresolvedException("No slot '" + n + "' in " + s);
      o = next;
    }
    return o;
  }

  public String toString() { return s; }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A value made of slots. Frozen slots come from the public static final Property/Action/Topic
 * fields of the class and its superclasses (slot name = field name); each instance holds a copy
 * of every frozen default plus any dynamic properties.
 */
public abstract class BComplex extends BValue
{
  private static final Map<Class<?>, Map<String, Slot>> FROZEN = new ConcurrentHashMap<>();
  private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  volatile BComplex parent;
  volatile Property propInParent;
  final Map<Slot, BValue> vals = new HashMap<>();
  final Map<Slot, Integer> flagMap = new HashMap<>();
  final List<Property> dyn = new ArrayList<>();

  protected BComplex()
  {
    for (Slot s : frozen(getClass()).values())
      if (s instanceof Property && ((Property)s).def != null)
      {
        BValue v = ((Property)s).def.newCopy();
        vals.put(s, v);
        adopt(v, (Property)s);
      }
  }

  //////////////////////////////////////////////////////////////// slot factories

  private static Class<?> caller()
  {
    return WALKER.walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass).filter(k -> k != BComplex.class).findFirst().orElse(null));
  }
  public static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, flags, def, facets, caller()); }
  public static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(null, flags, BBoolean.make(def), facets, caller()); }
  public static Property newProperty(int flags, int def, BFacets facets) { return new Property(null, flags, BInteger.make(def), facets, caller()); }
  public static Property newProperty(int flags, double def, BFacets facets) { return new Property(null, flags, BDouble.make(def), facets, caller()); }
  public static Property newProperty(int flags, String def, BFacets facets) { return new Property(null, flags, BString.make(def), facets, caller()); }
  public static Action newAction(int flags, BValue defaultArg, BFacets facets) { return new Action(flags, defaultArg, facets, caller()); }
  public static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets, caller()); }
  public static Topic newTopic(int flags, BFacets facets) { return new Topic(flags, facets, caller()); }

  /** Frozen slots of a class by name, superclass slots first; not cached while a static field is still unset. */
  static Map<String, Slot> frozen(Class<?> c)
  {
    Map<String, Slot> m = FROZEN.get(c);
    if (m != null) return m;
    LinkedList<Class<?>> chain = new LinkedList<>();
    for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) chain.addFirst(k);
    m = new LinkedHashMap<>();
    boolean complete = true;
    for (Class<?> k : chain)
      for (Field f : k.getDeclaredFields())
      {
        int mod = f.getModifiers();
        if (!Modifier.isStatic(mod) || !Modifier.isFinal(mod) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          f.setAccessible(true);
          Slot s = (Slot)f.get(null);
          if (s == null) { complete = false; continue; }
          if (s.name == null) s.name = f.getName();
          if (!s.dynamic) m.put(s.name, s);
        }
        catch (Exception e) { complete = false; }
      }
    m = Collections.unmodifiableMap(m);
    if (complete) FROZEN.put(c, m);
    return m;
  }

  //////////////////////////////////////////////////////////////// tree

  void adopt(BValue v, Property p)
  {
    if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propInParent = p; }
  }
  /** Hooks for components: a value was mounted in / taken out of this complex. */
  void attached(BValue v) {}
  void detached(BValue v)
  {
    if (v instanceof BComplex && ((BComplex)v).parent == this) { ((BComplex)v).parent = null; ((BComplex)v).propInParent = null; }
  }
  /** A value in one of this complex's properties changed: structs pass it up as a change of their own property. */
  void fireChanged(Property p, Context cx)
  {
    BComplex par = parent;
    if (par != null && propInParent != null) par.fireChanged(propInParent, cx);
  }

  public BComplex getParent() { return parent; }
  public String getName() { Property p = propInParent; return p == null ? null : p.getName(); }

  //////////////////////////////////////////////////////////////// slots

  public Slot getSlot(String name)
  {
    if (name == null) return null;
    Slot s = frozen(getClass()).get(name);
    if (s != null) return s;
    synchronized (vals) { for (Property p : dyn) if (name.equals(p.name)) return p; }
    return null;
  }
  public Property getProperty(String name) { Slot s = getSlot(name); return s instanceof Property ? (Property)s : null; }
  public Action getAction(String name) { Slot s = getSlot(name); return s instanceof Action ? (Action)s : null; }
  /** Frozen properties, then dynamic ones. */
  Property[] properties()
  {
    List<Property> l = new ArrayList<>();
    for (Slot s : frozen(getClass()).values()) if (s instanceof Property) l.add((Property)s);
    synchronized (vals) { l.addAll(dyn); }
    return l.toArray(new Property[0]);
  }
  boolean owns(Slot s)
  {
    if (s == null) return false;
    if (s.dynamic) return dyn.contains(s);
    return frozen(getClass()).get(s.getName()) == s;
  }

  public int getFlags(Slot s) { synchronized (vals) { Integer f = flagMap.get(s); return f != null ? f : s.flags; } }
  public void setFlags(Slot s, int flags)
  {
    synchronized (vals)
    {
      if (!owns(s)) throw new IllegalArgumentException("Not a slot of " + getType() + ": " + s);
      flagMap.put(s, flags);
    }
    flagsChanged(s);
  }
  void flagsChanged(Slot s) {}

  public BFacets getSlotFacets(Slot s) { return s == null || s.facets == null ? BFacets.NULL : s.facets; }

  //////////////////////////////////////////////////////////////// values

  public BValue get(Property p)
  {
    if (p == null) return null;
    synchronized (vals)
    {
      BValue v = vals.get(p);
      if (v == null && !p.dynamic && p.def != null && owns(p)) { v = p.def.newCopy(); vals.put(p, v); adopt(v, p); }
      return v;
    }
  }
  public BValue get(String name) { Slot s = getSlot(name); return s instanceof Property ? get((Property)s) : null; }

  public void set(String name, BValue v)
  {
    Property p = getProperty(name);
    if (p == null) throw new IllegalArgumentException("No property '" + name + "' on " + getType());
    set(p, v, null);
  }
  public void set(Property p, BValue v, Context cx)
  {
    if (v == null) throw new NullPointerException("null value for " + p);
    if (v instanceof BComplex && ((BComplex)v).parent != null && ((BComplex)v).parent != this) release((BComplex)v);
    BValue old;
    synchronized (vals)
    {
      if (!owns(p)) throw new IllegalArgumentException("Not a property of " + getType() + ": " + p);
      old = vals.put(p, v);
      adopt(v, p);
    }
    if (old != v)
    {
      if (old != null) detached(old);
      attached(v);
    }
    fireChanged(p, cx);
  }
  /** Takes a complex out of its old dynamic slot before it moves here. */
  static void release(BComplex c)
  {
    BComplex par = c.parent;
    Property p = c.propInParent;
    if (par instanceof BComponent && p != null && p.dynamic) ((BComponent)par).remove(p);
  }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public int getInt(Property p) { return ((BNumber)get(p)).getInt(); }
  public double getDouble(Property p) { return ((BNumber)get(p)).getDouble(); }
  public String getString(Property p) { BValue v = get(p); return v instanceof BString ? ((BString)v).getString() : String.valueOf(v); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  //////////////////////////////////////////////////////////////// copy / text

  public BValue newCopy()
  {
    BComplex c;
    try
    {
      Constructor<?> k = getClass().getDeclaredConstructor();
      k.setAccessible(true);
      c = (BComplex)k.newInstance();
    }
    catch (Exception e) { throw new IllegalStateException("Cannot copy " + getClass().getName() + ": " + e, e); }
    copyInto(c);
    return c;
  }
  void copyInto(BComplex c)
  {
    synchronized (vals) { for (Map.Entry<Slot, Integer> e : flagMap.entrySet()) if (!e.getKey().dynamic) synchronized (c.vals) { c.flagMap.put(e.getKey(), e.getValue()); } }
    for (Property p : properties())
    {
      BValue v = get(p);
      if (v == null) continue;
      BValue cv = v.newCopy();
      int f = getFlags(p);
      Property tp = p;
      synchronized (c.vals)
      {
        if (p.dynamic) { tp = new Property(p.name, p.flags, cv, p.facets, null); tp.dynamic = true; c.dyn.add(tp); }
        BValue old = c.vals.put(tp, cv);
        if (old instanceof BComplex) { ((BComplex)old).parent = null; ((BComplex)old).propInParent = null; }
        c.adopt(cv, tp);
        if (f != p.flags) c.flagMap.put(tp, f);
      }
    }
  }

  public String toString() { return toString(null); }
  public String toString(Context cx)
  {
    StringBuilder b = new StringBuilder("{");
    for (Property p : properties())
    {
      if (b.length() > 1) b.append(", ");
      BValue v = get(p);
      b.append(p.getName()).append('=').append(v == null ? "null" : v.toString(cx));
    }
    return b.append('}').toString();
  }
}

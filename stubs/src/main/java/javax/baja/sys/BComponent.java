// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.baja.category.BCategoryMask;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;

/**
 * A complex with identity in the station tree: dynamic slots, actions run by do<Name> methods,
 * lifecycle callbacks, subscribers, links and a handle.
 */
public class BComponent extends BComplex
{
  public static final Type TYPE = Sys.loadType(BComponent.class);
  private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);

  volatile boolean running;
  volatile boolean ssDone;
  private volatile int handle;
  final List<Subscriber> subs = new CopyOnWriteArrayList<>();
  private final List<Object[]> links = new CopyOnWriteArrayList<>();   // {sourceSlot, target, targetSlot}
  private volatile BCategoryMask categoryMask = BCategoryMask.NULL;

  //////////////////////////////////////////////////////////////// lifecycle callbacks

  public void started() throws Exception {}
  public void stationStarted() throws Exception {}
  public void stopped() throws Exception {}
  public void changed(Property p, Context cx) throws Exception {}

  public boolean isRunning() { return running; }
  /**
   * Does nothing in this stub, where every component lives in the local VM. The real runtime uses
   * this and loadSlots to subscribe to, and fetch the slots of, proxy components in a remote
   * space.
   */
  public void lease() {}
  public void loadSlots() {}
  /**
   * Gives the one shared space even for a component that was never mounted, unlike the real
   * runtime, which gives null when the component is not mounted in a space.
   */
  public BComponentSpace getComponentSpace() { return BComponentSpace.SPACE; }

  /** The station at the root of this component's tree, or null. */
  BStation station()
  {
    BComplex c = this;
    while (c.parent != null) c = c.parent;
    return c instanceof BStation ? (BStation)c : null;
  }
  static void collect(BComponent c, List<BComponent> into)
  {
    into.add(c);
    for (BComponent k : c.getChildComponents()) collect(k, into);
  }
  private static void hook(BComponent c, int which)
  {
    try
    {
      if (which == 0) c.started(); else if (which == 1) c.stationStarted(); else c.stopped();
    }
    catch (Exception e) { System.out.println(c.getSlotPath() + ": " + e); e.printStackTrace(System.out); }
  }
  void callStationStarted() { if (running && !ssDone) { ssDone = true; hook(this, 1); } }
  /** Mounts a subtree in a running tree: started() on each (parents first), then stationStarted() once the station has. */
  static void startTree(BComponent c)
  {
    List<BComponent> all = new ArrayList<>();
    collect(c, all);
    for (BComponent k : all) if (!k.running) { k.running = true; hook(k, 0); }
    BStation st = c.station();
    if (st != null && st.stationStartedDone) for (BComponent k : all) k.callStationStarted();
  }
  static void stopTree(BComponent c)
  {
    List<BComponent> all = new ArrayList<>();
    collect(c, all);
    Collections.reverse(all);
    for (BComponent k : all) if (k.running) { k.running = false; k.ssDone = false; hook(k, 2); }
  }
  void attached(BValue v) { if (v instanceof BComponent && running) startTree((BComponent)v); }
  void detached(BValue v)
  {
    boolean mine = v instanceof BComplex && ((BComplex)v).parent == this;
    super.detached(v);
    if (mine && v instanceof BComponent && ((BComponent)v).running) stopTree((BComponent)v);
  }

  //////////////////////////////////////////////////////////////// events

  void fireChanged(Property p, Context cx)
  {
    try { changed(p, cx); }
    catch (Exception e) { System.out.println(getSlotPath() + ": changed " + p + ": " + e); }
    notifySubs(new BComponentEvent(BComponentEvent.PROPERTY_CHANGED, p));
  }
  void flagsChanged(Slot s) { notifySubs(new BComponentEvent(BComponentEvent.FLAGS_CHANGED, s)); }
  void notifySubs(BComponentEvent e)
  {
    for (Subscriber s : subs)
      try { s.event(e); } catch (Exception ex) { System.out.println("subscriber failed: " + ex); ex.printStackTrace(System.out); }
  }

  //////////////////////////////////////////////////////////////// dynamic slots

  public Property add(String name, BValue v)
  {
    if (v == null) throw new NullPointerException("null value for " + name);
    if (v instanceof BComplex && ((BComplex)v).parent != null) release((BComplex)v);
    Property p;
    synchronized (vals)
    {
      p = new Property(uniqueName(name, v), 0, v, null, null);
      p.dynamic = true;
      dyn.add(p);
      vals.put(p, v);
      adopt(v, p);
    }
    attached(v);
    notifySubs(new BComponentEvent(BComponentEvent.PROPERTY_ADDED, p));
    return p;
  }
  private String uniqueName(String name, BValue v)
  {
    boolean auto = name == null || name.endsWith("?");
    String base = name == null ? v.getType().getTypeName() : auto ? name.substring(0, name.length() - 1) : name;
    if (base.isEmpty()) base = "unnamed";
    base = SlotPath.escape(base);
    if (!auto)
    {
      if (getSlot(base) != null) throw new IllegalArgumentException("Duplicate slot name: " + base);
      return base;
    }
    String n = base;
    for (int i = 1; getSlot(n) != null; i++) n = base + i;
    return n;
  }

  public void remove(String name)
  {
    Property p = getProperty(name);
    if (p == null) throw new IllegalArgumentException("No property '" + name + "' on " + getType());
    remove(p);
  }
  void remove(Property p)
  {
    if (!p.dynamic) throw new IllegalArgumentException("Cannot remove frozen slot " + p.getName());
    BValue old;
    synchronized (vals)
    {
      if (!dyn.remove(p)) throw new IllegalArgumentException("Not a slot of this component: " + p.getName());
      old = vals.remove(p);
      flagMap.remove(p);
    }
    if (old != null) detached(old);
    notifySubs(new BComponentEvent(BComponentEvent.PROPERTY_REMOVED, p));
  }

  //////////////////////////////////////////////////////////////// children

  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> l = new ArrayList<>();
    for (Property p : properties())
    {
      BValue v = get(p);
      if (v instanceof BComponent && cls.isInstance(v)) l.add((T)v);
    }
    return l.toArray((T[])Array.newInstance(cls, l.size()));
  }

  //////////////////////////////////////////////////////////////// actions, topics, links

  public BValue invoke(Action a, BValue arg) { return invoke(a, arg, null); }
  public BValue invoke(Action a, BValue arg, Context cx) { return run(a, arg, cx, false); }

  private BValue run(Action a, BValue arg, Context cx, boolean lenient)
  {
    if (a == null) throw new NullPointerException("null action");
    String n = a.getName();
    String mname = "do" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
    Method best = null;
    for (Method m : getClass().getMethods())
      if (m.getName().equals(mname) && m.getParameterCount() <= 2 && (best == null || m.getParameterCount() > best.getParameterCount())) best = m;
    BValue result = null;
    if (best != null)
    {
      Class<?>[] pt = best.getParameterTypes();
      BValue v = arg == null && a.def != null ? a.def.newCopy() : arg;
      Object[] args = new Object[pt.length];
      for (int i = 0; i < pt.length; i++)
        args[i] = pt[i] == Context.class && (i == 1 || pt.length == 1) ? cx : coerce(v, pt[i], lenient);
      try
      {
        best.setAccessible(true);
        Object r = best.invoke(this, args);
        if (r instanceof BValue) result = (BValue)r;
      }
      catch (InvocationTargetException e)
      {
        Throwable t = e.getCause();
        if (t instanceof RuntimeException) throw (RuntimeException)t;
        if (t instanceof Error) throw (Error)t;
        throw new ActionInvokeException(t);
      }
      catch (Exception e) { throw new ActionInvokeException("Cannot invoke " + n + " on " + getType() + ": " + e, e); }
    }
    return result;
  }
  private static Object coerce(BValue v, Class<?> t, boolean lenient)
  {
    if (v == null || t.isInstance(v)) return v;
    if (t == BDynamicEnum.class && v instanceof BEnum) return BDynamicEnum.make((BEnum)v);
    if (t == BDouble.class && v instanceof BNumber) return BDouble.make(((BNumber)v).getDouble());
    if (lenient) return null;
    throw new ActionInvokeException("Argument " + v.getType() + " does not fit " + t.getName());
  }

  /** Runs the slots linked to t (actions are invoked, topics fired), then tells subscribers. */
  public void fire(Topic t, BValue event, Context cx)
  {
    for (Object[] l : links)
    {
      if (l[0] != t) continue;
      BComponent target = (BComponent)l[1];
      Slot ts = (Slot)l[2];
      if (ts instanceof Action) target.run((Action)ts, event, cx, true);
      else if (ts instanceof Topic) target.fire((Topic)ts, event, cx);
    }
    notifySubs(new BComponentEvent(BComponentEvent.TOPIC_FIRED, t));
  }
  /** Links the topic sourceSlot of source to targetSlot (an action or topic) on this component. */
  public void linkTo(String name, BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    if (source == null || sourceSlot == null || targetSlot == null) throw new NullPointerException("link " + name);
    // The name argument is used only in the error message. The link sits in a hidden list on the
    // source and never becomes a slot. The real framework adds it as a named dynamic link slot on
    // the target and returns that link.
    source.links.add(new Object[] { sourceSlot, this, targetSlot });
  }

  public BValue getActionParameterDefault(Action a) { return a == null || a.def == null ? null : a.def.newCopy(); }

  //////////////////////////////////////////////////////////////// identity

  private String getHandle()
  {
    if (handle == 0)
      synchronized (this)
      {
        if (handle == 0) { int h = NEXT_HANDLE.getAndIncrement(); BComponentSpace.HANDLES.put(h, this); handle = h; }
      }
    return Integer.toHexString(handle);
  }
  public BOrd getHandleOrd() { return BOrd.make("station:|h:" + getHandle()); }
  public SlotPath getSlotPath()
  {
    LinkedList<String> names = new LinkedList<>();
    for (BComplex c = this; c.parent != null && c.propInParent != null; c = c.parent) names.addFirst(c.propInParent.getName());
    return new SlotPath(names.toArray(new String[0]));
  }
  public BOrd getSlotPathOrd() { return BOrd.make("station:|" + getSlotPath()); }
  public String getDisplayName(Context cx)
  {
    // The display name here is only the unescaped slot name. The real runtime can also take it
    // from a display name set on the parent or from a lexicon.
    String n = getName();
    if (n == null) return this instanceof BStation ? "station" : getType().getTypeName();
    return SlotPath.unescape(n);
  }
  public BCategoryMask getCategoryMask() { return categoryMask; }
  public void setCategoryMask(BCategoryMask mask, Context cx) { categoryMask = mask == null ? BCategoryMask.NULL : mask; }

  void copyInto(BComplex c)
  {
    super.copyInto(c);
    ((BComponent)c).categoryMask = categoryMask;
  }
  public String toString(Context cx) { return getDisplayName(cx); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.io.InputStream;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Type registry and station access. Types and agents come from every module-include.xml on the
 * classpath (<module name="m"><types><type name="N" class="fqcn"><agent><on type="m:T"/>...);
 * unlisted host classes get their module from their package and their name from the class name
 * less its leading "B".
 */
public final class Sys
{
  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
  private static final Map<String, Type> BY_SPEC = new ConcurrentHashMap<>();
  private static final Map<String, String> CLASS_TO_SPEC = new HashMap<>(), SPEC_TO_CLASS = new HashMap<>();
  private static final List<String[]> AGENTS = new ArrayList<>();   // {agentSpec, onSpec}
  static volatile BStation station;

  /** Host packages of each module, used for unlisted classes. */
  private static final String[][] MODULES = {
    { "baja", "javax.baja.sys", "javax.baja.job", "javax.baja.status", "javax.baja.category", "javax.baja.util",
      "javax.baja.naming", "javax.baja.collection" },
    { "control", "javax.baja.control", "javax.baja.control.util" },
    { "alarm", "javax.baja.alarm", "javax.baja.alarm.ext", "javax.baja.alarm.ext.fault", "javax.baja.alarm.ext.offnormal" },
    { "bajaui", "javax.baja.ui", "javax.baja.ui.pane", "javax.baja.ui.enums", "javax.baja.ui.text", "javax.baja.ui.util",
      "javax.baja.gx" },
    { "workbench", "javax.baja.workbench", "javax.baja.workbench.view", "javax.baja.workbench.fieldeditor",
      "javax.baja.workbench.util", "com.tridium.workbench.fieldeditors", "com.tridium.ui.theme", "com.tridium.data" },
    { "vykonPro", "com.valdalia.vykonPro.util" },
    { "vykonProUtil", "com.valdalia.vykonProUtil", "com.valdalia.vykonProUtil.alarm", "com.valdalia.vykonProUtil.enums",
      "com.valdalia.vykonProUtil.job", "com.valdalia.vykonProUtil.points", "com.valdalia.vykonProUtil.ui",
      "com.valdalia.vykonProUtil.util" },
  };

  static
  {
    ClassLoader cl = Sys.class.getClassLoader();
    for (String res : new String[] { "module-include.xml", "META-INF/module-include.xml" })
    {
      try
      {
        for (URL u : Collections.list(cl.getResources(res)))
          try (InputStream in = u.openStream()) { read(in); }
      }
      catch (Exception e) { System.out.println("Cannot read " + res + ": " + e); }
    }
  }

  private static void read(InputStream in) throws Exception
  {
    Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    NodeList mods = d.getElementsByTagName("module");
    for (int i = 0; i < mods.getLength(); i++)
    {
      Element m = (Element)mods.item(i);
      NodeList ts = m.getElementsByTagName("type");
      for (int j = 0; j < ts.getLength(); j++)
      {
        Element t = (Element)ts.item(j);
        String spec = m.getAttribute("name") + ":" + t.getAttribute("name");
        String cls = t.getAttribute("class");
        if (!cls.isEmpty()) { CLASS_TO_SPEC.put(cls, spec); SPEC_TO_CLASS.put(spec, cls); }
        NodeList ons = t.getElementsByTagName("on");
        for (int k = 0; k < ons.getLength(); k++) AGENTS.add(new String[] { spec, ((Element)ons.item(k)).getAttribute("type") });
      }
    }
  }

  /** The Type of a class (made once per class). */
  public static Type loadType(Class<?> c)
  {
    if (c == null) throw new NullPointerException("null class");
    Type t = TYPES.get(c);
    if (t != null) return t;
    String spec = CLASS_TO_SPEC.get(c.getName());
    String module, name;
    if (spec != null) { module = spec.substring(0, spec.indexOf(':')); name = spec.substring(spec.indexOf(':') + 1); }
    else
    {
      module = moduleOf(c);
      name = c.getSimpleName();
      if (name.length() > 1 && name.charAt(0) == 'B' && Character.isUpperCase(name.charAt(1))) name = name.substring(1);
    }
    t = new Type(c, module, name);
    Type prev = TYPES.putIfAbsent(c, t);
    if (prev != null) return prev;
    BY_SPEC.putIfAbsent(t.toString(), t);
    return t;
  }
  private static String moduleOf(Class<?> c)
  {
    String pkg = c.getPackageName();
    for (String[] m : MODULES) for (int i = 1; i < m.length; i++) if (m[i].equals(pkg)) return m[0];
    return pkg.substring(pkg.lastIndexOf('.') + 1);
  }

  /** The Type for "module:Name"; IllegalArgumentException if there is none. */
  public static Type getType(String spec)
  {
    spec = spec.trim();
    Type t = BY_SPEC.get(spec);
    if (t != null) return t;
    String cls = SPEC_TO_CLASS.get(spec);
    int c = spec.indexOf(':');
    List<String> names = new ArrayList<>();
    if (cls != null) names.add(cls);
    else if (c > 0)
    {
      String mod = spec.substring(0, c), n = spec.substring(c + 1);
      for (String[] m : MODULES)
        if (m[0].equals(mod)) for (int i = 1; i < m.length; i++) names.add(m[i] + ".B" + n);
    }
    for (String n : names)
    {
      try
      {
        Class<?> k = Class.forName(n, true, Sys.class.getClassLoader());
        if (BObject.class.isAssignableFrom(k) && loadType(k).toString().equals(spec)) return loadType(k);
      }
      catch (ClassNotFoundException | LinkageError e) { /* next */ }
    }
    throw new IllegalArgumentException("Unknown type: " + spec);
  }

  /** Agent types registered on t or its supertypes, nearest first. */
  public static Type[] getAgentsOn(Type t)
  {
    List<Type> out = new ArrayList<>();
    for (Class<?> c = t.getTypeClass(); c != null && BObject.class.isAssignableFrom(c); c = c.getSuperclass())
    {
      String spec = loadType(c).toString();
      for (String[] a : AGENTS)
        if (a[1].equals(spec))
          try { Type at = getType(a[0]); if (!out.contains(at)) out.add(at); }
          catch (RuntimeException e) { System.out.println("Agent " + a[0] + " not loaded: " + e.getMessage()); }
    }
    return out.toArray(new Type[0]);
  }

  public static String getLanguage() { String l = Locale.getDefault().getLanguage(); return l.isEmpty() ? "en" : l; }
  /** The last started station, or null. */
  public static BStation getStation() { return station; }
}

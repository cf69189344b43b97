// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.baja.sys.Sys;

/** Localized texts of a module: the properties file lexicon/<module>.lexicon on the classpath. */
public class Lexicon
{
  private static final Map<String, Lexicon> CACHE = new ConcurrentHashMap<>();
  private final String module, lang;
  private final Properties props = new Properties();

  protected Lexicon(String module, String lang)
  {
    this.module = module;
    this.lang = lang;
    ClassLoader cl = Lexicon.class.getClassLoader();
    for (String res : new String[] { "lexicon/" + module + ".lexicon", "lexicon/" + lang + "/" + module + ".lexicon" })
      try (InputStream in = cl.getResourceAsStream(res))
      {
        if (in != null) props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
      }
      catch (Exception e) { System.out.println("Cannot read " + res + ": " + e); }
  }

  public static Lexicon make(Class<?> c) { return make(Sys.loadType(c).getModuleName()); }
  public static Lexicon make(String module) { return make(module, Sys.getLanguage()); }
  public static Lexicon make(String module, String lang) { return CACHE.computeIfAbsent(module + "/" + lang, k -> new Lexicon(module, lang)); }

  public String getModuleName() { return module; }
  public String getLanguage() { return lang; }
  /** The text, or null if the key is missing. */
  public String get(String key) { return props.getProperty(key); }
  public String get(String key, String def) { return props.getProperty(key, def); }
  /** The text, or the key itself if missing. */
  public String getText(String key) { return props.getProperty(key, key); }
}

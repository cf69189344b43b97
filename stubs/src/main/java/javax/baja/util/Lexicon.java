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
  private final Properties props = new Properties();

  private Lexicon(String module)
  {
    String res = "lexicon/" + module + ".lexicon";
    try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream(res))
    {
      if (in != null) props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (Exception e) { System.out.println("Cannot read " + res + ": " + e); }
  }

  public static Lexicon make(Class<?> c) { return make(Sys.loadType(c).getModuleName()); }
  public static Lexicon make(String module) { return CACHE.computeIfAbsent(module, Lexicon::new); }
  /** There are no per-language lexicon files: every language gets the module's one. */
  public static Lexicon make(String module, String lang) { return make(module); }

  /** The text, or the key itself if missing. */
  public String getText(String key) { return props.getProperty(key, key); }
}

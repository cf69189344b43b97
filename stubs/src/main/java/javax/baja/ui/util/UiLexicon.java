// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.util;

import javax.baja.util.Lexicon;

/** A lexicon for UI text, read through javax.baja.util.Lexicon. */
public class UiLexicon {
  private final Lexicon lex;

  public UiLexicon(Class<?> cls) { lex = Lexicon.make(cls); }
  public UiLexicon(String module) { lex = Lexicon.make(module); }

  public static UiLexicon bajaui() { return new UiLexicon("bajaui"); }

  public String getText(String key) { return lex.getText(key); }
}

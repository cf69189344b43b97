// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.naming;

/** A path of slot names from the station root, shown as "slot:/a/b". */
public final class SlotPath
{
  private final String[] names;
  public SlotPath(String[] names) { this.names = names; }
  public String toString() { return "slot:/" + String.join("/", names); }

  /** Escapes characters that may not appear in a slot name as $xx (a '$' is left as it is). */
  public static String escape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean ok = Character.isLetter(c) && c < 128 || c == '_' || c == '$' || (i > 0 && Character.isDigit(c) && c < 128);
      if (ok) b.append(c);
      else if (c < 256) b.append('$').append(String.format("%02x", (int)c));
      else b.append("$u").append(String.format("%04x", (int)c));
    }
    return b.toString();
  }
  /** Turns each $xx / $uxxxx back into its character ("$20" is a space). */
  public static String unescape(String s)
  {
    if (s == null || s.indexOf('$') < 0) return s;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      try
      {
        if (c == '$' && i + 6 <= s.length() && s.charAt(i + 1) == 'u') { b.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16)); i += 5; continue; }
        if (c == '$' && i + 3 <= s.length()) { b.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; continue; }
      }
      catch (NumberFormatException e) { /* literal */ }
      b.append(c);
    }
    return b.toString();
  }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.category;

import javax.baja.sys.BSimple;

/** The categories a component belongs to, as text (e.g. "1;3"); equality by text. */
public final class BCategoryMask extends BSimple
{
  public static final BCategoryMask NULL = new BCategoryMask("");
  private final String mask;
  private BCategoryMask(String mask) { this.mask = mask; }
  public static BCategoryMask make(String s) { return s == null || s.trim().isEmpty() ? NULL : new BCategoryMask(s.trim()); }
  public boolean isNull() { return mask.isEmpty(); }
  public String toString() { return mask; }
}

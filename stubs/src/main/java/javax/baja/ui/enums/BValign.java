// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

/** Vertical alignment: only top and center are used. */
public final class BValign extends BFrozenEnum {
  public static final BValign top = new BValign(0);
  public static final BValign center = new BValign(1);

  private BValign(int ordinal) { super(ordinal); }
}

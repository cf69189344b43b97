// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

/** Horizontal alignment: only left is used. */
public final class BHalign extends BFrozenEnum {
  public static final BHalign left = new BHalign(0);

  private BHalign(int ordinal) { super(ordinal); }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BHalign extends BFrozenEnum {
  public static final BHalign left = new BHalign(0);
  public static final BHalign center = new BHalign(1);
  public static final BHalign right = new BHalign(2);
  public static final BHalign fill = new BHalign(3);

  private BHalign(int ordinal) { super(ordinal); }
  public static BHalign make(int ordinal) { return (BHalign) left.getRange().get(ordinal, false); }
  public static BHalign make(String tag) { return (BHalign) left.getRange().get(tag); }
}

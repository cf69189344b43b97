// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BValign extends BFrozenEnum {
  public static final BValign top = new BValign(0);
  public static final BValign center = new BValign(1);
  public static final BValign bottom = new BValign(2);
  public static final BValign fill = new BValign(3);

  private BValign(int ordinal) { super(ordinal); }
  public static BValign make(int ordinal) { return (BValign) top.getRange().get(ordinal, false); }
  public static BValign make(String tag) { return (BValign) top.getRange().get(tag); }
}

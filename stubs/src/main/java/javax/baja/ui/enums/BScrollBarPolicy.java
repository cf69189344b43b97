// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BScrollBarPolicy extends BFrozenEnum {
  public static final BScrollBarPolicy asNeeded = new BScrollBarPolicy(0);
  public static final BScrollBarPolicy always = new BScrollBarPolicy(1);
  public static final BScrollBarPolicy never = new BScrollBarPolicy(2);

  private BScrollBarPolicy(int ordinal) { super(ordinal); }
  public static BScrollBarPolicy make(int ordinal) { return (BScrollBarPolicy) asNeeded.getRange().get(ordinal, false); }
  public static BScrollBarPolicy make(String tag) { return (BScrollBarPolicy) asNeeded.getRange().get(tag); }
}

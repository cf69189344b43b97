// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

/** When a scroll bar shows: the module only asks for always. */
public final class BScrollBarPolicy extends BFrozenEnum {
  public static final BScrollBarPolicy always = new BScrollBarPolicy(1);

  private BScrollBarPolicy(int ordinal) { super(ordinal); }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench.fieldeditor;

import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.CannotSaveException;

/**
 * Edits one value. makeFor finds the editor agent registered on the value's type; loadValue hands
 * the value to doLoadValue, saveValue takes the edited value from doSaveValue. setModified (an
 * action, so it can be a link target) fires pluginModified. userEdit simulates the user editing.
 */
public abstract class BWbFieldEditor extends BWidget {
  public static final Topic pluginModified = newTopic(0, null);
  public static final Topic actionPerformed = newTopic(0, null);
  public static final Action setModified = newAction(0, null);

  private BObject value;
  private Context context;

  /** The editor registered (agent) on value's type or its nearest supertype. */
  public static BWbFieldEditor makeFor(BObject value) { return makeFor(value, null); }

  public static BWbFieldEditor makeFor(BObject value, Context cx) {
    for (Type t : Sys.getAgentsOn(value.getType())) {
      if (BWbFieldEditor.class.isAssignableFrom(t.getTypeClass())) {
        BWbFieldEditor fe = (BWbFieldEditor) t.getInstance();
        fe.loadValue(value, cx);
        return fe;
      }
    }
    throw new IllegalArgumentException("no field editor registered on " + value.getType());
  }

  public final void loadValue(BObject v) { loadValue(v, null); }

  public final void loadValue(BObject v, Context cx) {
    value = v;
    context = cx;
    try { doLoadValue(v, cx); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new RuntimeException("cannot load " + v + ": " + e, e); }
  }

  public final BObject saveValue() throws CannotSaveException, Exception {
    value = doSaveValue(value, context);
    return value;
  }

  protected void doLoadValue(BObject v, Context cx) throws Exception {}

  protected BObject doSaveValue(BObject v, Context cx) throws CannotSaveException, Exception { return v; }

  public BWidget getContent() { return getChild("content"); }
  public void setContent(BWidget w) { setChild("content", w); }

  public void doSetModified() { fire(pluginModified, null, null); }

  /** User simulation: the user enters v (loaded with the editor's context), then pluginModified fires. */
  public void userEdit(BObject v) {
    loadValue(v, context);
    invoke(setModified, null, null);
  }
}

// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.Topic;

/**
 * A drop-down list. setSelectedIndex is programmatic and fires nothing; selectByUser is the user
 * picking an item: it selects and fires listActionPerformed.
 */
public class BListDropDown extends BWidget {
  public static final Topic listActionPerformed = newTopic(0, null);

  private final ItemList list = new ItemList();
  private int selected = -1;

  public ItemList getList() { return list; }
  public int getSelectedIndex() { return selected; }

  public void setSelectedIndex(int i) {
    if (i < -1 || i >= list.items.size()) throw new IndexOutOfBoundsException("index " + i + " of " + list.items.size());
    selected = i;
  }

  /** User simulation: selects item i and fires listActionPerformed; false if hidden. */
  public boolean selectByUser(int i) {
    if (!isVisible()) return false;
    setSelectedIndex(i);
    fire(listActionPerformed, null, null);
    return true;
  }

  /** The items of the drop-down. */
  public static class ItemList {
    private final List<Object> items = new ArrayList<>();
    public void addItem(Object item) { items.add(item); }
  }
}

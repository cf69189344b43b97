// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** A change on a component, as told to subscribers. */
public class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0, PROPERTY_ADDED = 1, PROPERTY_REMOVED = 2, FLAGS_CHANGED = 5, TOPIC_FIRED = 8;

  private final int id;
  private final Slot slot;

  BComponentEvent(int id, Slot slot) { this.id = id; this.slot = slot; }

  public int getId() { return id; }
  public Slot getSlot() { return slot; }
  public String getSlotName() { return slot == null ? null : slot.getName(); }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

/** The columns of a table. */
public class ColumnList
{
  private final Column[] cols;
  public ColumnList(Column... cols) { this.cols = cols.clone(); }
  public int size() { return cols.length; }
  public Column get(int i) { return cols[i]; }
  public Column get(String name) { for (Column c : cols) if (c.getName().equals(name)) return c; return null; }
  public Column[] list() { return cols.clone(); }
}

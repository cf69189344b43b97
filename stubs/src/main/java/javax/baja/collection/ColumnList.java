// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

/** The columns of a table. */
public class ColumnList
{
  private final Column[] cols;
  public ColumnList(Column[] cols) { this.cols = cols; }
  public int size() { return cols.length; }
  public Column get(int i) { return cols[i]; }
}

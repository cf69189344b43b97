// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

/** Rows of objects under named columns. */
public interface BITable
{
  int size();
  ColumnList getColumns();
  TableCursor cursor();
}

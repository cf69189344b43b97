// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package com.tridium.data;

import java.util.ArrayList;
import java.util.List;
import javax.baja.collection.*;
import javax.baja.sys.*;

/** A table filled row by row: addColumn..., startRows, (startRow, set..., endRow)*, endRows. */
public class BDataTable extends BObject implements BITable
{
  private final List<Column> cols = new ArrayList<>();
  private final List<BObject[]> rows = new ArrayList<>();
  private BObject[] row;
  private int cell;

  public void addColumn(String name, Type type, int flags, BFacets facets) { cols.add(new Column()); }
  public void startRows() {}
  public void startRow() { row = new BObject[cols.size()]; cell = 0; }
  /** Sets the next cell of the current row; plain objects are kept as their text. */
  public void set(Object value, BFacets facets)
  {
    row[cell++] = value == null ? null : value instanceof BObject ? (BObject)value : BString.make(value.toString());
  }
  public void endRow() { rows.add(row); row = null; }
  public void endRows() {}

  public int size() { return rows.size(); }
  public ColumnList getColumns() { return new ColumnList(cols.toArray(new Column[0])); }
  public TableCursor cursor()
  {
    return new TableCursor()
    {
      int i = -1;
      public boolean next() { return ++i < rows.size(); }
      public BObject get(Column c) { int k = cols.indexOf(c); return k < 0 ? null : rows.get(i)[k]; }
      public void close() { i = rows.size(); }
    };
  }
}

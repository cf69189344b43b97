// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

import javax.baja.sys.BObject;

/** Walks the rows of a table: next() moves to the next row; close() ends the walk. */
public interface TableCursor extends AutoCloseable
{
  boolean next();
  BObject get(Column column);
  void close();
}

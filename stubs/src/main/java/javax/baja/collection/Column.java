// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.collection;

/** A table column: a key for TableCursor.get. */
public class Column {}

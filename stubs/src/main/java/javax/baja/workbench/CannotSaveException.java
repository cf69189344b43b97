// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.workbench;

/** Thrown when an editor's value can't be saved. */
public class CannotSaveException extends Exception {}

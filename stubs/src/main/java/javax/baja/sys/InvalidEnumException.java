// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Raised for an ordinal or tag that a range does not hold. */
public class InvalidEnumException extends RuntimeException
{
  public InvalidEnumException(String msg) { super(msg); }
}

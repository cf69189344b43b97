// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

/** Extra information passed along with a get, set or invoke. */
public interface Context {}

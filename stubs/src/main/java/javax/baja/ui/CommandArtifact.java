// Stand-in for the Workbench UI runtime (host): only the members this module calls.
package javax.baja.ui;

/** What a command leaves behind (for undo); the module's commands return null. */
public interface CommandArtifact {}

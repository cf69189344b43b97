// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.lang.reflect.Constructor;

/** The "module:Name" identity of a host class. */
public final class Type
{
  private final Class<?> cls;
  private final String module, name;

  Type(Class<?> cls, String module, String name) { this.cls = cls; this.module = module; this.name = name; }

  public String getModuleName() { return module; }
  public String getTypeName() { return name; }
  public Class<?> getTypeClass() { return cls; }
  /** A new instance made by the no-argument constructor (agents: views, field editors, handlers). */
  public BObject getInstance()
  {
    try
    {
      Constructor<?> k = cls.getDeclaredConstructor();
      k.setAccessible(true);
      return (BObject)k.newInstance();
    }
    catch (Exception e) { throw new IllegalStateException("Cannot make an instance of " + this + ": " + e, e); }
  }
  public String toString() { return module + ":" + name; }
}

// Stand-in for the station/Workbench runtime (host): only the members this module calls.
package javax.baja.sys;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The "module:Name" identity of a host class. */
public final class Type
{
  private final Class<?> cls;
  private final String module, name;

  Type(Class<?> cls, String module, String name) { this.cls = cls; this.module = module; this.name = name; }

  public String getModuleName() { return module; }
  public String getTypeName() { return name; }
  public Class<?> getTypeClass() { return cls; }
  public boolean is(Type other) { return other != null && other.cls.isAssignableFrom(cls); }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()) || cls.isInterface(); }
  public Type getSuperType()
  {
    Class<?> s = cls.getSuperclass();
    return s != null && BObject.class.isAssignableFrom(s) ? Sys.loadType(s) : null;
  }
  /** A new instance; for a simple, its DEFAULT constant. */
  public BObject getInstance()
  {
    try
    {
      if (BSimple.class.isAssignableFrom(cls))
      {
        try
        {
          Field f = cls.getField("DEFAULT");
          if (Modifier.isStatic(f.getModifiers()) && cls.isInstance(f.get(null))) return (BObject)f.get(null);
        }
        catch (NoSuchFieldException e) { /* fall back to a constructor */ }
      }
      Constructor<?> k = cls.getDeclaredConstructor();
      k.setAccessible(true);
      return (BObject)k.newInstance();
    }
    catch (Exception e) { throw new IllegalStateException("Cannot make an instance of " + this + ": " + e, e); }
  }
  public String toString() { return module + ":" + name; }
}

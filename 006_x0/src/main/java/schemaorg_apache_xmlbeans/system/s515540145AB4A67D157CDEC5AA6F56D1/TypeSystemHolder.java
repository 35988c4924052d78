/*
 * Builds this schema's type system once, while the class initializes. It loads
 * SchemaTypeSystemImpl through this holder's class loader and calls its constructor that takes a
 * Class, passing the holder itself. Class lookups are cached in static fields on first use, and
 * each failure is rethrown unchecked.
 */
package schemaorg_apache_xmlbeans.system.s515540145AB4A67D157CDEC5AA6F56D1;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
  /**
   * Set during static initialization, so a RuntimeException from loadTypeSystem surfaces as
   * ExceptionInInitializerError. The cache fields below have no initializers, so values stored in
   * them during this call are kept.
   */
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();
  // Lazily resolved class references
  static Class holderClass;
  static Class classClass;

  private static final SchemaTypeSystem loadTypeSystem()
  {
    try
    {
      Class cls = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s515540145AB4A67D157CDEC5AA6F56D1.TypeSystemHolder")) : holderClass).getClassLoader());

      Constructor meth = cls.getConstructor(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
      return (SchemaTypeSystem)meth.newInstance(holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s515540145AB4A67D157CDEC5AA6F56D1.TypeSystemHolder")) : holderClass);
    }
    catch (ClassNotFoundException e) {
      throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
    }
    catch (Exception e)
    {
      throw new RuntimeException(new StringBuffer().append("Could not instantiate SchemaTypeSystemImpl (").append(e.toString()).append("): is the version of xbean.jar correct?").toString(), e);
    }
  }

  private TypeSystemHolder()
  {
  }

  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // NoClassDefFoundError is unchecked, so the inline lookups need no try block, and initCause
      // keeps the ClassNotFoundException as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}

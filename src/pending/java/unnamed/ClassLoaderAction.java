/*
 * PrivilegedAction that returns the class loader of the class given at construction, for use with
 * AccessController.doPrivileged.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class ClassLoaderAction
    implements PrivilegedAction<ClassLoader>
{
    public ClassLoaderAction(Class<?> baseClass)
    {
        Checks.checkNotNull(baseClass, "BaseClass");
        this.baseClass = (Class) baseClass;
    }

    @Override
    public ClassLoader run()
    {
        return this.baseClass.getClassLoader();
    }

    public final Class<?> baseClass;
}

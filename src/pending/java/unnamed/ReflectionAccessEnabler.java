/*
 * Turns off Java language access checks on the given field, method or constructor by calling
 * setAccessible(true).
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class ReflectionAccessEnabler extends AccessibleObjectHandler {
    @Override
    public void makeAccessible(final AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}

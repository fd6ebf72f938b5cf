/*
 * Holds one process-wide strategy for making reflective members accessible, chosen once when the
 * class is loaded.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityOverride {
    public abstract void makeAccessible(AccessibleObject accessibleObject);

    public static AccessibilityOverride getInstance() {
        return INSTANCE;
    }

	public static final AccessibilityOverride INSTANCE;

    static {
        // Major versions below 9 get ReflectionAccessEnabler and 9 or above get
        // ModernAccessibility; for example, a major version of 8 picks the former.
        INSTANCE = AndroidVersion.getMajorVersion() < 9 ?
                new ReflectionAccessEnabler() : new ModernAccessibility();
    }
}

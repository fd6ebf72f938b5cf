/*
 * Holds a process-wide set of StringPair2 listeners in a lazily created singleton. getInstance
 * uses double-checked locking on the class with a volatile field, so only one instance is
 * published. getListeners hands out a read-only view of the set.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CallbackRegistry {
    public static volatile CallbackRegistry instance;
    public final Set<StringPair2> listeners = new HashSet();

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                Object paramObject = instance;
                if (paramObject == null) {
                    paramObject = new CallbackRegistry();
                    instance = (CallbackRegistry)paramObject;
                }
            }
        }
        return instance;
    }

    public Set<StringPair2> getListeners() {
        // The view is backed by the live set, so callers see later changes but cannot add or
        // remove entries through it.
        synchronized (this.listeners) {
            Set<StringPair2> set = Collections.unmodifiableSet(this.listeners);
            return set;
        }
    }
}

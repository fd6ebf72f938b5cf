/*
 * A MapWrapper backed by a new, empty HashMap.
 */
package unnamed;

import java.util.HashMap;

public class HashMapWrapper<K, V> extends MapWrapper<K, V> {
    public HashMapWrapper() {
        super(new HashMap());
    }
}

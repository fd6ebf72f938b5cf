package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of string keys to string values.
 */
public class PrefixedStringMap {
    /**
     * The map is public and mutable. withKeyPrefix copies it and leaves it unchanged.
     */
    public Map<String, String> entries = new HashMap<>();

    /** Returns a copy of the entries with the given prefix added to every key. */
    public final Map<String, String> withKeyPrefix(String prefix) {
        Map<String, String> mapWithPrefix = new HashMap<>();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            // The prefix and key are concatenated: "a." and "b" give "a.b", and a null prefix
            // gives "nullb".
            mapWithPrefix.put(prefix + entry.getKey(), entry.getValue());
        }
        return mapWithPrefix;
    }

    @Override
    public String toString() {
        return MapFormatter.format(entries);
    }
}

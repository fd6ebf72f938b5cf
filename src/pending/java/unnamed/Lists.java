/*
 * Wraps java.util.Collections factories behind deprecated helpers that return read-only lists.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {

    @Deprecated
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    @Deprecated
    public static <T> List<T> singletonList(final T element) {
        return Collections.singletonList(element);
    }

    @Deprecated
    public static <T> List<T> listOf(final T... items) {
        final int length = items.length;
        // Zero or one item uses the empty or singleton list; more items are wrapped, so the result
        // still reflects later writes to the array.
        switch(length) {
            case 0:
                return emptyList();
            case 1:
                return singletonList(items[0]);
            default:
                return Collections.unmodifiableList(Arrays.asList(items));
        }
    }
}

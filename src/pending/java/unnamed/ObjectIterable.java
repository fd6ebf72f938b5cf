/*
 * An Iterable that hands each iterator request to IteratorProvider.newIterator.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object> {

    @Override
    public final Iterator<Object> iterator() {
        return IteratorProvider.newIterator();
    }
}

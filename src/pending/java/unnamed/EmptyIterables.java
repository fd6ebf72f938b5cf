/*
 * Shares single empty Iterator and Iterable instances, which generic accessors hand out cast to
 * the caller's element type.
 */
package unnamed;

import java.util.Iterator;

/**
 * 空迭代器支持类
 */
public final class EmptyIterables {

    public static <T> Iterable<T> emptyIterable() {
        return (Iterable<T>) EMPTY_ITERABLE;
    }

    public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

    public static final Iterable<Object> EMPTY_ITERABLE = new ObjectIterable();

    public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }
}

package unnamed;

import java.util.Iterator;

/**
 * Wraps another iterator and can also be iterated over itself.
 */
public class IteratorWrapper<ELEMENTTYPE> implements IteratorAndIterable<ELEMENTTYPE> {

    /**
     * iterator() hands back this same instance, so the wrapper can be looped over only once.
     */
    public final Iterator<ELEMENTTYPE> baseIter;

    static {
        // Built and thrown away during class init, only to force class loading.
        new IteratorWrapper<>(new NoElementsIterator());
    }

    public IteratorWrapper(Iterable<ELEMENTTYPE> baseIterable) {
        this(baseIterable.iterator());
    }

    /**
     * Wrap an Iterator with another Iterator.
     *
     * @param baseIter the Iterator to wrap.
     */
    public IteratorWrapper(Iterator<ELEMENTTYPE> baseIter) {
        NullChecks.requireNonNull(baseIter, "Iterator");
        this.baseIter = baseIter;
    }

    /**
     * Convenience method to get an iterator that wraps an iterable.
     */
    public static <ELEMENTTYPE> IteratorAndIterable<ELEMENTTYPE> from(Iterable<ELEMENTTYPE> base) {
        return new IteratorWrapper<>(base);
    }

    @Override
    public final boolean hasNext() {
        return baseIter.hasNext();
    }

    @Override
    public final ELEMENTTYPE next() {
        return baseIter.next();
    }

    @Override
    public final void remove() {
        baseIter.remove();
    }

    @Override
    public final Iterator<ELEMENTTYPE> iterator() {
        // Returns the wrapped iterator itself, so looping advances this wrapper too.
        return baseIter;
    }

    @Override
    public String toString() {
        ObjectDescriber tsh = new ObjectDescriber(this);
        tsh.append("iter", baseIter);
        return tsh.toString();
    }
}

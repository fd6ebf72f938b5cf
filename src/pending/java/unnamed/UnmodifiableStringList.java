/*
 * Read-only List view over a RawStringList. size, get, getRaw and getUnderlyingList forward to the
 * delegate, and iterators are built over this view. rejectAdd throws, and the add, set and remove
 * methods inherited from AbstractList throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RawStringList, RandomAccess {
    public final RawStringList delegate;

    public UnmodifiableStringList(RawStringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object getRaw(int index) {
        return this.delegate.getRaw(index);
    }

    @Override
    public Object get(int index) {
        // Because of the cast, a non-String element from the delegate throws ClassCastException
        // here.
        return (String) this.delegate.get(index);
    }

    @Override
    public Iterator<String> iterator() {
        return new StringListIterator(this);
    }

    @Override
    public ListIterator<String> listIterator(int index) {
        return new StringListListIterator(this, index);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    @Override
    public List<?> getUnderlyingList() {
        return this.delegate.getUnderlyingList();
    }

    @Override
    public RawStringList toStringList() {
        // This list is already the read-only form, so it returns itself instead of wrapping again.
        return this;
    }

    public static RawStringList getDelegate(UnmodifiableStringList unmodifiableStringList) {
        return unmodifiableStringList.delegate;
    }

    @Override
    public void rejectAdd(ByteSequence bytes) {
        throw new UnsupportedOperationException();
    }
}

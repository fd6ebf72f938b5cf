/*
 * Iterates an owner's map entries first and then its list elements from last to first, reading
 * both lazily from the owner; removal is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public final LazyFieldMap owner;
    public int index;
    public Iterator delegate;

    public EntryIterator(LazyFieldMap owner) {
        this.owner = owner;
        this.index = LazyFieldMap.getList(this.owner).size();
    }

    public final boolean hasNext() {
        // Example: a list of 3 and a map of 2 yields both map entries, then list items 2, 1 and 0;
        // once index reaches 0, only the exhausted map iterator is asked.
        if (this.index > 0 && this.index <= LazyFieldMap.getList(this.owner).size()) {
            return true;
        }
        return this.getDelegate().hasNext();
    }

    public final Object next() {
        if (this.getDelegate().hasNext()) {
            return (Map.Entry) this.getDelegate().next();
        }
        List list = LazyFieldMap.getList(this.owner);
        int n = this.index - 1;
        this.index = n;
        return list.get(n);
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final Iterator getDelegate() {
        if (this.delegate == null) {
            this.delegate = LazyFieldMap.getMap(this.owner).entrySet().iterator();
        }
        return this.delegate;
    }
}

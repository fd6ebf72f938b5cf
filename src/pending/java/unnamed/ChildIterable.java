/*
 * Entry-set view over a SortedEntryMap whose iterator() returns a new EntryIterator on that map at
 * each call; the marker constructor ignores its marker.
 */
package unnamed;

import java.util.Iterator;

public final class ChildIterable extends EntrySetView {
    public final SortedEntryMap source;

    public ChildIterable(SortedEntryMap source) {
        super(source, null);
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.source, null);
    }

    public ChildIterable(SortedEntryMap source, SortedMapMarker marker) {
        this(source);
    }
}

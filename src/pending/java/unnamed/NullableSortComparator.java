/*
 * Base comparator that places nulls before or after other values, leaves non-null comparison to
 * subclasses, breaks ties with an optional nested comparator, and flips the whole result for
 * descending order.
 */
package unnamed;

import java.util.Comparator;

public abstract class NullableSortComparator<DATATYPE> implements SortComparator<DATATYPE> {

    public SortOrder sortOrder = SortOrder.DEFAULT;
    public boolean nullValuesComeFirst = true;
    public Comparator<? super DATATYPE> nestedComparator;

    public final boolean isNullValuesComeFirst() {
        return nullValuesComeFirst;
    }

    @Override
    public final int compare(DATATYPE value1, DATATYPE value2) {
        int result;
        // The same reference, including two nulls, counts as equal. Example: value1 null and
        // value2 set, with nulls first, gives -1.
        if (value1 == value2)
            result = 0;
        else if (value1 == null)
            result = ((!nullValuesComeFirst) ? 1 : -1);
        else if (value2 == null)
            result = (nullValuesComeFirst ? 1 : -1);
        else
            result = compareNonNull(value1, value2);
        if (result == 0 && nestedComparator != null)
            result = nestedComparator.compare(value1, value2);
        // Negation also moves the nulls: descending order with nulls first turns -1 into 1, which
        // puts nulls last.
        return (!sortOrder.isAscending() ? -result : result);
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder.append("sortOrder", sortOrder);
        toStringBuilder.append("nullValuesComeFirst", nullValuesComeFirst);
        toStringBuilder.appendIfNotNull("nestedComparator", nestedComparator);
        return toStringBuilder.toString();
    }

    public abstract int compareNonNull(DATATYPE value1, DATATYPE value2);
}

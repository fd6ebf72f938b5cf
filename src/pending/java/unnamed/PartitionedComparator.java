/*
 * Abstract comparator that orders values by a part extracted from each. The part comparison,
 * including where null parts fall, goes to the supplied comparator and the inherited null-ordering
 * setting.
 */
package unnamed;

import java.util.Comparator;

public abstract class PartitionedComparator<DATATYPE, PARTTYPE> extends NullableSortComparator<DATATYPE> {

    public abstract PARTTYPE extractPart(DATATYPE value);
    public final Comparator<? super PARTTYPE> partComparator;

    public PartitionedComparator(Comparator<? super PARTTYPE> partComparator) {
        Checks.notNull(partComparator, "PartComparator");
        this.partComparator = (Comparator)partComparator;
    }

    /**
     * The extracted parts may be null; ComparatorUtil receives isNullValuesComeFirst() to decide
     * where they sort.
     */
    @Override public final int compareNonNull(DATATYPE first, DATATYPE second) {
        return ComparatorUtil.compare(this.extractPart(first), this.extractPart(second),
                this.partComparator, this.isNullValuesComeFirst());
    }

    @Override public String toString() {
        ToStringBuilder toStringBuilder = ToStringBuilder.b(super.toString());
        toStringBuilder.b("partComparator", this.partComparator);
        return toStringBuilder.toString();
    }
}

/*
 * Stores fields as parallel arrays of tags and values with a live count, each tag packing a field
 * number above three low wire-type bits. addField appends while the set is mutable, and
 * makeImmutable freezes it. writeTo and writeElement emit fields through a FieldWriter in its
 * field order, recursing into nested sets for groups, while the size methods compute the encoded
 * size and cache it in memoizedSize. equals and hashCode follow position, so the same fields in a
 * different order compare unequal.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzel;
import com.google.android.gms.internal.measurement.zzfm;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty set with zero-length arrays; it is immutable, so addField on it throws instead
     * of growing shared arrays.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * -1 means not yet computed; both size methods read and fill this one cache.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;
    public int count;
    public boolean mutable;

    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    /**
     * Builds a new mutable set holding first's fields followed by second's, copying only the first
     * count entries of each array. Example: counts 2 and 3 give arrays of length 5 with second's
     * fields at indices 2 to 4.
     */
    public static UnknownFieldSet concat(UnknownFieldSet first, UnknownFieldSet second) {
        int count = first.count + second.count;
        int[] newTags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, newTags, first.count, second.count);
        Object[] newValues = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, newValues, first.count, second.count);
        return new UnknownFieldSet(count, newTags, newValues, true);
    }

    public static UnknownFieldSet getDefaultInstance() {
        return EMPTY;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    public final void writeTo(FieldWriter fieldWriter) {
        if (this.count == 0) {
            return;
        }
        // Ascending writers get fields in insertion order; any other order gets them last to
        // first.
        if (fieldWriter.fieldOrder() != FieldOrder.Order.ASCENDING) {
            for (int i = this.count - 1; i >= 0; i--) {
                writeElement(this.tags[i], this.values[i], fieldWriter);
            }
        } else {
            for (int i = 0; i < this.count; i++) {
                writeElement(this.tags[i], this.values[i], fieldWriter);
            }
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            // Example: tag 26 is field 3 with wire type 2, so its value is sized as a
            // ByteSequence.
            int tagFieldNumber = tag >>> 3;
            switch (tag & 7) {
                case 0:
                    size2 += zzel.e(tagFieldNumber, ((Long) this.values[i]).longValue());
                    break;
                case 1:
                    size2 += zzel.g(tagFieldNumber, ((Long) this.values[i]).longValue());
                    break;
                case 2:
                    size2 += zzel.c(tagFieldNumber, (ByteSequence) this.values[i]);
                    break;
                case 3:
                    // A group adds twice what zzel.e returns for its field number, matching the
                    // start and end markers writeElement emits, plus the nested set's size, found
                    // recursively.
                    size2 = size2 + ((zzel.e(tagFieldNumber) << 1) + ((UnknownFieldSet) this.values[i]).getSerializedSize());
                    break;
                case 5:
                    size2 += zzel.i(tagFieldNumber, ((Integer) this.values[i]).intValue());
                    break;
                default:
                    // Wire types 4, 6 and 7 have no case here and throw.
                    throw new IllegalStateException(zzfm.d());
            }
        }
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        // Equal only when counts match and every tag and every value match at the same position.
        int i = this.count;
        if (i != unknownFieldSet.count) {
            return false;
        }
        int[] iArr = this.tags;
        int[] iArr2 = unknownFieldSet.tags;
        int i2 = 0;
        while (true) {
            equals = true;
            if (i2 >= i) {
                break;
            } else if (iArr[i2] != iArr2[i2]) {
                equals = false;
                break;
            } else {
                i2++;
            }
        }
        if (equals) {
            Object[] objArr = this.values;
            Object[] objArr2 = unknownFieldSet.values;
            int i3 = this.count;
            int i4 = 0;
            while (true) {
                if (i4 >= i3) {
                    break;
                } else if (!objArr[i4].equals(objArr2[i4])) {
                    equals = false;
                    break;
                } else {
                    i4++;
                }
            }
            return equals;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        int i2 = 17;
        int i3 = 17;
        int[] iArr = this.tags;
        for (int i4 = 0; i4 < i; i4++) {
            i3 = (i3 * 31) + iArr[i4];
        }
        // Example: an empty set hashes to ((0 + 527) * 31 + 17) * 31 + 17 = 506991.
        int i5 = (((i + 527) * 31) + i3) * 31;
        Object[] objArr = this.values;
        int i6 = this.count;
        for (int i7 = 0; i7 < i6; i7++) {
            i2 = (i2 * 31) + objArr[i7].hashCode();
        }
        return i5 + i2;
    }

    /**
     * Keeps the given arrays as they are, so count must not exceed their length.
     */
    public UnknownFieldSet(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    /**
     * Casts every value to ByteSequence, so it applies only to sets whose values all have that
     * type.
     */
    public final int getSerializedSizeLite() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.count; i++) {
            size2 += zzel.d(this.tags[i] >>> 3, (ByteSequence) this.values[i]);
        }
        this.memoizedSize = size2;
        return size2;
    }

    public final void writeToReverse(FieldWriter fieldWriter) {
        // Writes each field as a message-set item by field number; a descending writer gets them
        // last to first, any other order gets insertion order.
        if (fieldWriter.fieldOrder() != FieldOrder.Order.DESCENDING) {
            for (int i = 0; i < this.count; i++) {
                fieldWriter.writeMessageSetItem(this.tags[i] >>> 3, this.values[i]);
            }
            return;
        }
        for (int i2 = this.count - 1; i2 >= 0; i2--) {
            fieldWriter.writeMessageSetItem(this.tags[i2] >>> 3, this.values[i2]);
        }
    }

    public static void writeElement(int i, Object obj, FieldWriter fieldWriter) {
        int i2 = i >>> 3;
        // Wire types 0 and 1 expect a Long, 2 a ByteSequence, 3 a nested UnknownFieldSet and 5 an
        // Integer; any other type throws.
        int i3 = i & 7;
        if (i3 == 0) {
            fieldWriter.writeInt64(i2, ((Long) obj).longValue());
        } else if (i3 == 1) {
            fieldWriter.writeFixed64(i2, ((Long) obj).longValue());
        } else if (i3 != 2) {
            if (i3 == 3) {
                // Non-ascending writers receive the end marker, the nested fields (themselves
                // reversed), then the start marker, the exact reverse of the ascending sequence.
                if (fieldWriter.fieldOrder() != FieldOrder.Order.ASCENDING) {
                    fieldWriter.writeEndGroup(i2);
                    ((UnknownFieldSet) obj).writeTo(fieldWriter);
                    fieldWriter.writeStartGroup(i2);
                    return;
                }
                fieldWriter.writeStartGroup(i2);
                ((UnknownFieldSet) obj).writeTo(fieldWriter);
                fieldWriter.writeEndGroup(i2);
            } else if (i3 == 5) {
                fieldWriter.writeFixed32(i2, ((Integer) obj).intValue());
            } else {
                throw new RuntimeException(zzfm.d());
            }
        } else {
            fieldWriter.writeBytes(i2, (ByteSequence) obj);
        }
    }

    public final void printTo(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < this.count; i2++) {
            // Each field is printed under its field number as text, with i passed through
            // unchanged.
            TextPrinter.printField(sb, i, String.valueOf(this.tags[i2] >>> 3), this.values[i2]);
        }
    }

    public final void addField(int i, Object obj) {
        // A frozen set throws UnsupportedOperationException.
        if (this.mutable) {
            int i2 = this.count;
            if (i2 == this.tags.length) {
                int i3 = 8;
                // Full arrays grow by 8 while count is below 4, otherwise by half the count: a
                // full set of 8 grows to 12, then 18; the zero-length arrays from concatenating
                // two empty sets grow to 8.
                if (i2 >= 4) {
                    i3 = i2 >> 1;
                }
                int i4 = i2 + i3;
                this.tags = Arrays.copyOf(this.tags, i4);
                this.values = Arrays.copyOf(this.values, i4);
            }
            int[] iArr = this.tags;
            int i5 = this.count;
            iArr[i5] = i;
            this.values[i5] = obj;
            this.count = i5 + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }
}

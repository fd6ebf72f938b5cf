/*
 * Stores field values keyed by descriptors in a SmallSortedMap, which is split into indexed array
 * entries and overflow entries, and handles them by protocol buffer rules. setField checks each
 * value against its descriptor's type and copies lists, and mergeFrom merges another set entry by
 * entry. getSerializedSize and writeElement size and encode values with their tags. makeImmutable
 * freezes the map, and hasLazyValues tells the iterators to wrap entries in LazyIterator. Every
 * loop over entries walks the array part by index and then the overflow part.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet<T extends FieldDescriptor<T>>
{
    /**
     * Shared empty set, built frozen; emptySet returns this one instance for every type parameter.
     */
    public static final FieldSet EMPTY = new FieldSet(true);
    public final SmallSortedMap<T, Object> entries;
    /**
     * Set by setField when a LazyField is stored, and copied by clone; it selects the LazyIterator
     * path in both iterators.
     */
    public boolean hasLazyValues;
    public boolean isImmutable;

    public FieldSet()
    {
        // A set built here is mutable; clone relies on this, since it calls setField on one made
        // here.
        entries = SmallSortedMap.newInstance(16);
    }

    public FieldSet(boolean immutable)
    {
        // Starts from a map created with 0 and freezes it; the boolean only selects this
        // constructor.
        this(SmallSortedMap.newInstance(0));
        makeImmutable();
    }

    public FieldSet(SmallSortedMap<T, Object> entries)
    {
        this.entries = entries;
        // The adopted map is marked immutable at once.
        makeImmutable();
    }

    public static <T extends FieldDescriptor<T>> FieldSet<T> emptySet()
    {
        return EMPTY;
    }

    public static int computeElementSize(FieldType2 fieldType, int tag, Object value)
    {
        // Example: a GROUP pays the tag cost twice, because writeElement frames it with a start
        // tag (wire type 3) and an end tag (wire type 4). Other types pay it once.
        int tagSize = zzel.e(tag);
        if (fieldType == FieldType2.GROUP)
        {
            // A GROUP value must be a non-null MessageLite before it is sized.
            ByteUtil.checkNotNull((MessageLite)value);
            tagSize *= 2;
        }
        return tagSize + computeElementSizeNoTag(fieldType, value);
    }

    public static int computeElementSizeNoTag(FieldType2 type, Object value)
    {
        // Picks the size helper by field type and casts by Java class. MESSAGE also accepts a
        // LazyField, STRING and BYTES a ByteSequence, and ENUM a NumberedValue whose number is
        // sized; a value of any other class fails the cast.
        switch (type)
        {
        case DOUBLE   : return zzel.b((Double  )value);
        case FLOAT    : return zzel.b((Float   )value);
        case INT64    : return zzel.d   (((Long    ) value).longValue());
        case UINT64   : return zzel.e (((Long    ) value).longValue());
        case INT32    : return zzel.f (((Integer ) value).intValue ());
        case FIXED64  : return zzel.g  (((Long    ) value).longValue());
        case FIXED32  : return zzel.i  (((Integer ) value).intValue ());
        case BOOL     : return zzel.b (((Boolean) value).booleanValue());
        case GROUP    : return zzel.c   ((MessageLite) value);
        case MESSAGE  : return (value instanceof LazyField) ? zzel.a   ((LazyField) value) : zzel.b   ((MessageLite) value);
        case STRING   : return (value instanceof ByteSequence)
                ? zzel.b((ByteSequence) value)
                : zzel.b((String) value);
        case BYTES    : return (value instanceof ByteSequence)
                ? zzel.b((ByteSequence) value)
                : zzel.b((byte[]) value);
        case UINT32   : return zzel.g (((Integer ) value).intValue ());
        case SFIXED32 : return zzel.j (((Integer ) value).intValue ());
        case SFIXED64 : return zzel.h (((Long    ) value).longValue());
        case SINT32   : return zzel.h (((Integer ) value).intValue ());
        case SINT64   : return zzel.f  (((Long    ) value).longValue());

        case ENUM:
            return (value instanceof NumberedValue)
                    ? zzel.k   (((NumberedValue) value).getNumber())
                    : zzel.k   (((Integer)    value).intValue ());
        }

        // Reached only if the type matches no case above.
        throw new RuntimeException(
                "There is no way to get here, but the compiler thinks otherwise.");
    }

    public static void writeElement(zzel output, FieldType2 type,
                                     int tag, Object value)
    {
        // Special case for groups, which need a start and end tag.
        if (type == FieldType2.GROUP)
        {
            MessageLite v = (MessageLite) value;
            ByteUtil.checkNotNull(v);
            output.a(tag, 3);
            v.writeTo(output);
            output.a(tag, 4);
        }
        else
        {
            // Non-group values are preceded by one tag carrying the type's wire type. The return
            // statements below end the method just as break would, since nothing follows the
            // switch.
            output.a(tag, type.getWireType());
            switch (type)
            {
                case DOUBLE  : output.a  (((Double  ) value).doubleValue ()); break;
                case FLOAT   : output.a (((Float   ) value). floatValue ()); break;
                case INT64   : output.a  (((Long    ) value).longValue   ()); break;
                case UINT64  : output.a (((Long    ) value).longValue   ()); break;
                case INT32   : output.a  (((Integer ) value).intValue    ()); break;
                case FIXED64 : output.c (((Long    ) value).longValue   ()); break;
                case FIXED32 : output.d ((((Integer ) value).intValue    ())); break;
                case BOOL    : output.a   (((Boolean ) value).booleanValue()); break;
                case GROUP   : ((MessageLite) value).writeTo(output); break;
                case MESSAGE : output.a ((MessageLite) value); break;
                case STRING  :
                    if (value instanceof ByteSequence)
                    {
                        output.a((ByteSequence) value);
                    } else
                    {
                        output.a((String) value);
                    }
                    break;
                case BYTES   :
                    if (value instanceof ByteSequence)
                    {
                        output.a((ByteSequence) value);
                    } else
                    {
                        // A raw byte array is written whole, from offset 0 to its length.
                        output.b(((byte[]) value), 0, ((byte[]) value).length);
                    }
                    break;
                case UINT32  : output.b(((Integer ) value).intValue ()); break;
                case SFIXED32: output.d((((Integer ) value).intValue ()));break;
                case SFIXED64: output.c  (((Long    ) value).longValue());
                    return;
                case SINT32  : output.c  (((Integer) value).intValue ()); return;
                case SINT64  : output.b  (((Long    ) value).longValue()); return;
                case ENUM:
                    if (value instanceof NumberedValue)
                    {
                        output.a(((NumberedValue) value).getNumber());
                    } else
                    {
                        output.a(((Integer) value).intValue());
                    }
                    break;
                default:
                    return;
            }
        }
    }


    public final void setField(T descriptor, Object value)
    {
        // Repeated fields must be given a List. It is copied into a new ArrayList and every
        // element is checked before anything is stored, so one bad element, such as a Long in an
        // INT list, throws and leaves the set unchanged.
        if (descriptor.isRepeated())
        {
            if (!(value instanceof List))
            {
                throw new IllegalArgumentException(
                        "Wrong object type used with protocol message reflection.");
            }

            // Copy the list so that later changes to the caller's list do not affect this set.
            final List newList = new ArrayList();
            newList.addAll((List) value);
            for (Object element : newList)
            {
                verifyType(descriptor.getLiteJavaType(), element);
            }
            value = newList;
        }
        else
        {
            verifyType(descriptor.getLiteJavaType(), value);
        }

        // Only a singular value can be a LazyField here, because a repeated value is by now an
        // ArrayList.
        if (value instanceof LazyField)
        {
            hasLazyValues = true;
        }

        entries.putValue(descriptor, value);
    }

    public static void verifyType(final FieldType2 type, final Object value)
    {
        // Null never passes: even if checkNotNull returned, null fails every instanceof test and
        // the method throws.
        ByteUtil.checkNotNull(value);
        boolean isValid = false;
        // Java types without a case keep isValid false and are rejected.
        switch(type.getJavaType())
        {
            case INT:
                isValid = value instanceof Integer;
                break;
            case LONG:
                isValid = value instanceof Long;
                break;
            case FLOAT:
                isValid = value instanceof Float;
                break;
            case DOUBLE:
                isValid = value instanceof Double;
                break;
            case BOOLEAN:
                isValid = value instanceof Boolean;
                break;
            case STRING:
                isValid = value instanceof String;
                break;
            case BYTE_STRING:
                isValid = value instanceof ByteSequence || value instanceof byte[];
                break;
            case ENUM:
                isValid = value instanceof Integer || value instanceof NumberedValue;
                break;
            case MESSAGE:
                isValid = value instanceof MessageLite || value instanceof LazyField;
                break;
        }
        if (!isValid)
        {
            throw new IllegalArgumentException(
                    "Wrong object type used with protocol message reflection.");
        }
    }

    public final void mergeFrom(final FieldSet<T> other)
    {
        // Each entry of other goes through mergeEntry; other itself is only read.
        for (int i = 0; i < other.entries.getArrayEntryCount(); i++)
        {
            mergeEntry(other.entries.getArrayEntryAt(i));
        }
        for (Map.Entry<T, Object> entry : other.entries.getOverflowEntries())
        {
            mergeEntry(entry);
        }
    }

    public final void makeImmutable()
    {
        // Repeat calls do nothing once the flag is set.
        if (isImmutable)
        {
            return;
        }
        entries.makeImmutable();
        isImmutable = true;
    }

    public final boolean isImmutable()
    {
        return isImmutable;
    }

    public static Object copyValue(Object value)
    {
        // Copyable values copy themselves and byte arrays get a fresh array; any other value is
        // shared by reference.
        if (value instanceof Copyable)
        {
            return ((Copyable) value).copy();
        }
        else if (value instanceof byte[])
        {
            byte[] copy = new byte[((byte[]) value).length];
            System.arraycopy(value, 0, copy, 0, copy.length);
            return copy;
        }
        else
        {
            return value;
        }
    }

    public final void mergeEntry(Map.Entry<T, Object> entry)
    {
        T descriptor = entry.getKey();
        Object otherValue = entry.getValue();
        if (otherValue instanceof LazyField)
        {
            // Lazy values always end in an exception here.
            LazyField.ensureInitialized();
            throw null;
        }
        // For a repeated field, copies of other's elements are appended to this set's list, or to
        // a new list when none exists. Example: [1] merged with [2, 3] gives [1, 2, 3].
        if (descriptor.isRepeated())
        {
            Object value = getField(descriptor);
            if (value == null)
            {
                value = new ArrayList<Object>();
            }
            for (Object element : (List) otherValue)
            {
                ((List) value).add(copyValue(element));
            }
            entries.putValue(descriptor, value);
        }
        else if (descriptor.getLiteType() == JavaType.MESSAGE)
        {
            // For a singular message, if this set has no value a copy of other's value is stored.
            // Otherwise the two are combined, through mergeMessage for Copyable values or through
            // a builder for the rest.
            Object value = getField(descriptor);
            if (value == null)
            {
                entries.putValue(descriptor, copyValue(otherValue));
            }
            else
            {
                if(value instanceof Copyable) {
                    entries.putValue(descriptor, descriptor.mergeMessage(
                            (Copyable) value, (Copyable) otherValue));
                } else {
                    // Merges other into a builder of the current message and stores the built
                    // result.
                    entries.putValue(descriptor, descriptor.mergeFrom(
                            ((MessageLite) value).toBuilder(), (MessageLite) otherValue)
                            .build());
                }

            }
        }
        else
        {
            // Any other singular value is replaced by a copy of other's value.
            entries.putValue(descriptor, copyValue(otherValue));
        }
    }

    public final Object getField(final T descriptor)
    {
        // Returns null when the descriptor has no entry.
        final Object o = entries.get(descriptor);
        if (o instanceof LazyField)
        {
            // Lazy values always end in an exception here.
            LazyField.ensureInitialized();
            throw null;
        }
        return o;
    }

    public final int getSerializedSize()
    {
        // Adds computeEntrySize over every entry, so an empty set gives 0.
        int size = 0;
        for (int i = 0; i < entries.getArrayEntryCount(); i++)
        {
            size += computeEntrySize(entries.getArrayEntryAt(i));
        }
        for (Map.Entry<T, Object> entry : entries.getOverflowEntries())
        {
            size += computeEntrySize(entry);
        }
        return size;
    }

    public static int computeEntrySize(Map.Entry entry)
    {
        final FieldDescriptor descriptor = (FieldDescriptor) entry.getKey();
        final Object value = entry.getValue();
        // Singular, unpacked message fields are sized by the number-and-value overloads of zzel.b,
        // one for LazyField and one for MessageLite. Every other field goes through
        // computeFieldSize.
        if (descriptor.getLiteType() == JavaType.MESSAGE
                && !descriptor.isRepeated()
                && !descriptor.isPacked())
        {
            if (value instanceof LazyField)
            {
                return zzel.b(
                        ((FieldDescriptor) entry.getKey()).getNumber(),
                        (LazyField) value);
            }
            else
            {
                return zzel.b(
                        ((FieldDescriptor) entry.getKey()).getNumber(),
                        (MessageLite) value);
            }
        }
        else
        {
            return computeFieldSize(descriptor, value);
        }
    }

    @Override
    public final Object clone()
    {
        // The copy starts mutable even when this set is frozen. setField copies and rechecks
        // lists, while list elements and singular values are stored as the same references.
        FieldSet clone = new FieldSet();
        for (int i = 0; i < entries.getArrayEntryCount(); i++)
        {
            Map.Entry<T, Object> entry = entries.getArrayEntryAt(i);
            clone.setField(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<T, Object> entry : entries.getOverflowEntries())
        {
            clone.setField(entry.getKey(), entry.getValue());
        }
        // Copied explicitly so the clone's iterators choose the same path as this set's.
        clone.hasLazyValues = hasLazyValues;
        return clone;
    }

    public final Iterator<Map.Entry<T, Object>> rawIterator()
    {
        // When lazy values were stored, entries come wrapped in a LazyIterator; otherwise the
        // map's own iterator is returned.
        return hasLazyValues ? new LazyIterator(entries.rawEntrySet()
                .iterator()) : entries.rawEntrySet().iterator();
    }

    public static int computeFieldSize(final FieldDescriptor<?> fieldDescriptor,
                                        final Object value)
    {
        final FieldType2 type = fieldDescriptor.getLiteJavaType();
        final int number = fieldDescriptor.getNumber();
        if (fieldDescriptor.isRepeated())
        {
            // Packed fields sum the element payloads without tags, then add the single field tag
            // and the payload length prefix once. Example: three one-byte payloads give 3 plus
            // those two costs.
            if (fieldDescriptor.isPacked())
            {
                int size = 0;
                for (final Object element : (List) value)
                {
                    size += computeElementSizeNoTag(type, element);
                }
                return size + zzel.e(number) + zzel.l(size);
            }
            else
            {
                // Unpacked fields give each element its own tag, so computeElementSize adds one
                // tag per element.
                int size = 0;
                for (final Object element : (List) value)
                {
                    size += computeElementSize(type, number, element);
                }
                return size;
            }
        }
        else
        {
            // A singular field is one tag plus its value.
            return computeElementSize(type, number, value);
        }
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof FieldSet))
        {
            return false;
        }

        final FieldSet other = (FieldSet) o;
        // Equality and hash depend on the entries alone; hasLazyValues and isImmutable are
        // ignored.
        return entries.equals(other.entries);
    }

    @Override
    public final int hashCode()
    {
        return entries.hashCode();
    }

    public final Iterator<Map.Entry<T, Object>> iterator2()
    {
        // Makes the same choice as rawIterator, but over entrySet rather than rawEntrySet.
        return hasLazyValues ? new LazyIterator(entries.entrySet()
                .iterator()) : entries.entrySet().iterator();
    }

    public final boolean isInitialized()
    {
        // Stops at the first uninitialized entry; an empty set counts as initialized.
        for (int i = 0; i < entries.getArrayEntryCount(); i++)
        {
            if (!isEntryInitialized(entries.getArrayEntryAt(i)))
            {
                return false;
            }
        }

        for (final Map.Entry<T, Object> entry : entries.getOverflowEntries())
        {
            if (!isEntryInitialized(entry))
            {
                return false;
            }
        }

        return true;
    }

    public static <T extends FieldDescriptor<T>> boolean isEntryInitialized(
            final Map.Entry<T, Object> entry)
    {
        final T descriptor = entry.getKey();
        // Only message fields are checked, and any non-message field counts as initialized.
        if (descriptor.getLiteType() == JavaType.MESSAGE)
        {
            if (descriptor.isRepeated())
            {
                for (final MessageLite element : (List<MessageLite>) entry.getValue())
                {
                    if (!element.isInitialized())
                    {
                        return false;
                    }
                }
            }
            else
            {
                final Object value = entry.getValue();
                // A LazyField counts as initialized without being examined, and a singular value
                // of any other class throws.
                if (value instanceof MessageLite)
                {
                    if (!((MessageLite) value).isInitialized())
                    {
                        return false;
                    }
                } else if (value instanceof LazyField)
                {
                    return true;
                }
                else
                {
                    throw new IllegalArgumentException(
                            "Wrong object type used with protocol message reflection.");
                }
            }
        }

        return true;
    }
}

/*
 * Adapts the FieldWriter interface onto a zzel output, mapping each typed single-field and list
 * write onto a matching output call. The constructor registers itself in the output's a field and
 * fromWriter returns that registered writer, so nested group bodies are written back through it.
 * List methods take either a packed path, which writes one header with the field number, then a
 * total size summed in a first pass, then the bare values, or an unpacked path that repeats the
 * field number for every element.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzel;

import java.util.List;
import java.util.Map;

/**
 * A serialized protocol buffer field writer that writes directly to a {@link zzel}
 */
public final class ProtoFieldWriter implements FieldWriter {
    /**
     * Shared with any caller that fetches this writer through fromWriter; every method here only
     * appends to it.
     */
    public final zzel output;

    public ProtoFieldWriter(zzel output) {
        // A null output fails here with the message "output" rather than on the first write; the
        // back-reference set next is what fromWriter later finds.
        this.output = ByteUtil.requireNonNullWithMessage(output, "output");
        this.output.a = this;
    }

    public static ProtoFieldWriter fromWriter(zzel output) {
        // Reuses the writer already registered on output, so repeated calls for the same output
        // return one instance instead of creating and re-registering a new one.
        return output.a != null ? output.a : new ProtoFieldWriter(output);
    }

    @Override
    public void writeFixed64Field(int index, long value) {
        output.a(index, value);
    }

    @Override
    public void writeInt64Field(int index, long value) {
        output.a(index, value);
    }

    @Override
    public void writeSFixed64Field(int index, long value) {
        output.c(index, value);
    }

    @Override
    public void writeFixed32Field(int index, int value) {
        output.b(index, value);
    }

    @Override
    public void writeSFixed32Field(int index, int value) {
        output.e(index, value);
    }

    /**
     * The size pass must finish before any value is written because the total goes out first. E.g.
     * three elements packed give one header call, one size call and three value calls; unpacked
     * they give three calls each carrying index. An empty packed list still writes a header and a
     * size of 0, while an empty unpacked list writes nothing.
     */
    @Override
    public void writeInt32List(int index, List<Integer> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.g(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.b(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.c(index, value.get(i));
            }
        }
    }

    /**
     * Same two-pass layout as writeInt32List, with sizes from zzel.j and values through output.d;
     * a null element fails when unboxed, in the size pass before anything but the header is
     * written.
     */
    @Override
    public void writeUInt32List(int index, List<Integer> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.j(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.d(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.e(index, value.get(i));
            }
        }
    }

    /**
     * The list is iterated twice, once to size and once to write, so it must not change between
     * the passes or the recorded total will not match the values.
     */
    @Override
    public void writeInt64List(int index, List<Long> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.g(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.c(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.c(index, value.get(i));
            }
        }
    }

    /**
     * dataSize is an int sum of per-element sizes from zzel.f, written as the single total before
     * the values.
     */
    @Override
    public void writeUInt64List(int index, List<Long> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.f(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.b(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.b(index, value.get(i));
            }
        }
    }

    /**
     * Packed values go through the single-argument output.a, unpacked ones through output.a with
     * the index.
     */
    @Override
    public void writeFixed64List(int index, List<Long> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.e(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.a(index, value.get(i));
            }
        }
    }

    /**
     * Sizes come from zzel.h for each element; the unpacked path calls output.d once per element
     * with the index.
     */
    @Override
    public void writeFixed32List(int index, List<Integer> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.h(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.c(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.d(index, value.get(i));
            }
        }
    }

    /**
     * Each boxed Double is unboxed in both passes, so a null element throws.
     */
    @Override
    public void writeDoubleList(int index, List<Double> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.b(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.a(index, value.get(i));
            }
        }
    }

    /**
     * Float elements are sized through the zzel.b overload chosen for a Float argument and written
     * with the matching single-argument output.a.
     */
    @Override
    public void writeFloatList(int index, List<Float> value, boolean writePackedDefault) {
        int i;
        if (writePackedDefault) {
            output.a(index, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); ++i) {
                dataSize += zzel.b(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); ++i) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); ++i) {
                output.a(index, value.get(i));
            }
        }
    }

    @Override
    public int getFieldNumberMax() {
        return Order.DEFAULT.value;
    }

    @Override
    public void writeSInt32Field(int fieldNumber, int value) {
        output.d(fieldNumber, value);
    }

    @Override
    public void writeEnumField(int fieldNumber, int value) {
        output.c(fieldNumber, value);
    }

    @Override
    public void writeSInt64Field(int fieldNumber, long value) {
        output.c(fieldNumber, value);
    }

    @Override
    public void writeUInt32Field(int fieldNumber, int value) {
        output.e(fieldNumber, value);
    }

    /**
     * Same packed and unpacked split, with element sizes from zzel.d.
     */
    @Override
    public void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) {
        int i;
        if (packed) {
            output.a(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); i++) {
                dataSize += zzel.d(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); i++) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); i++) {
                output.a(fieldNumber, value.get(i));
            }
        }
    }

    @Override
    public void writeUInt64Field(int fieldNumber, long value) {
        output.b(fieldNumber, value);
    }

    /**
     * Packed sizes come from zzel.i and values go through output.d; unpacked each element goes
     * through output.e with the field number.
     */
    @Override
    public void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) {
        int i;
        if (packed) {
            output.a(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); i++) {
                dataSize += zzel.i(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); i++) {
                output.d(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); i++) {
                output.e(fieldNumber, value.get(i));
            }
        }
    }

    /**
     * Enum values travel as Integers; zzel.k sizes them when packed.
     */
    @Override
    public void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) {
        int i;
        if (packed) {
            output.a(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); i++) {
                dataSize += zzel.k(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); i++) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); i++) {
                output.b(fieldNumber, value.get(i));
            }
        }
    }

    /**
     * Like writeInt64List but sized with zzel.h.
     */
    @Override
    public void writeInt64ListPacked(int fieldNumber, List<Long> value, boolean packed) {
        int i;
        if (packed) {
            output.a(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); i++) {
                dataSize += zzel.h(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); i++) {
                output.c(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); i++) {
                output.c(fieldNumber, value.get(i));
            }
        }
    }

    /**
     * Packed sizes come from zzel.f; unpacked each value goes through output.b with the field
     * number.
     */
    @Override
    public void writeSInt32ListPacked(int fieldNumber, List<Integer> value, boolean packed) {
        int i;
        if (packed) {
            output.a(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); i++) {
                dataSize += zzel.f(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); i++) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); i++) {
                output.b(fieldNumber, value.get(i));
            }
        }
    }

    /**
     * Booleans are sized with zzel.b and written with output.a in either path; a null element
     * fails when unboxed.
     */
    @Override
    public void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) {
        int i;
        if (packed) {
            output.a(fieldNumber, 2);
            int dataSize = 0;
            for (i = 0; i < value.size(); i++) {
                dataSize += zzel.b(value.get(i));
            }
            output.b(dataSize);
            for (i = 0; i < value.size(); i++) {
                output.a(value.get(i));
            }
        } else {
            for (i = 0; i < value.size(); i++) {
                output.a(fieldNumber, value.get(i));
            }
        }
    }

    @Override
    public void writeStringList(int fieldNumber, List<String> value) {
        // A RawStringList is read through getRaw so each element is written in the form it is
        // held, String or ByteSequence, without conversion; an element of any other type fails the
        // ByteSequence cast.
        if (value instanceof RawStringList) {
            RawStringList lazyValue = (RawStringList) value;
            for (int i = 0; i < value.size(); i++) {
                Object val = lazyValue.getRaw(i);
                if (val instanceof String) {
                    output.a(fieldNumber, (String) val);
                } else {
                    output.a(fieldNumber, (ByteSequence) val);
                }
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                output.a(fieldNumber, value.get(i));
            }
        }
    }

    @Override
    public void writeBytesList(int fieldNumber, List<ByteSequence> value) {
        // Each element becomes its own field; an empty list writes nothing.
        for (int i = 0; i < value.size(); i++) {
            output.a(fieldNumber, value.get(i));
        }
    }

    @Override
    public void writeMessageListDelimited(int fieldNumber, List<?> value, FieldSchema schema) {
        // Each element goes through writeMessageField, so message lists are never packed.
        for (int i = 0; i < value.size(); i++) {
            writeMessageField(fieldNumber, value.get(i), schema);
        }
    }

    @Override
    public void writeGroupList(int fieldNumber, List<?> value, FieldSchema schema) {
        // Each element is bracketed separately by writeGroupField.
        for (int i = 0; i < value.size(); i++) {
            writeGroupField(fieldNumber, value.get(i), schema);
        }
    }

    @Override
    public <K, V> void writeMapField(int fieldNumber, MapEntryInfo<K, V> metadata, Map<K, V> value) {
        // Each entry is its own field: a header, then the size from
        // MapEntryCodec.computeEntrySize, then the body from writeEntry; both use the same
        // metadata, key and value so the recorded size matches the body. An empty map writes
        // nothing.
        for (Map.Entry<K, V> entry : value.entrySet()) {
            output.a(fieldNumber, 2);
            output.b(MapEntryCodec.computeEntrySize(metadata, entry.getKey(), entry.getValue()));
            MapEntryCodec.writeEntry(output, metadata, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void writeGroupField(int fieldNumber, Object value, FieldSchema schema) {
        // Brackets the message between two header calls on fieldNumber, with 3 before and 4 after,
        // and writes its body in between through the writer registered on output, which the
        // constructor made this instance.
        zzel output = this.output;
        ProtoMessage message = (ProtoMessage) value;
        output.a(fieldNumber, 3);
        schema.writeTo(message, output.a);
        output.a(fieldNumber, 4);
    }

    @Override
    public void writeMessageField(int fieldNumber, Object value, FieldSchema schema) {
        // A value that is not a ProtoMessage throws ClassCastException here.
        output.a(fieldNumber, (ProtoMessage) value, schema);
    }

    @Override
    public void writeStartGroup(int fieldNumber) {
        // Must be paired with writeEndGroup on the same field number, with the group's fields
        // written in between.
        output.a(fieldNumber, 3);
    }

    @Override
    public void writeEndGroup(int fieldNumber) {
        output.a(fieldNumber, 4);
    }

    @Override
    public void writeInt32Field(int fieldNumber, int value) {
        output.b(fieldNumber, value);
    }

    @Override
    public void writeFloatField(int fieldNumber, float value) {
        output.a(fieldNumber, value);
    }

    @Override
    public void writeDoubleField(int fieldNumber, double value) {
        output.a(fieldNumber, value);
    }

    @Override
    public void writeBoolField(int fieldNumber, boolean value) {
        output.a(fieldNumber, value);
    }

    @Override
    public void writeStringField(int fieldNumber, String value) {
        output.a(fieldNumber, value);
    }

    @Override
    public void writeBytesField(int fieldNumber, ByteSequence value) {
        output.a(fieldNumber, value);
    }

    @Override
    public void writeObjectField(int fieldNumber, Object value) {
        // ByteSequence values go to output.b; anything else must be a ProtoMessage or the cast
        // throws.
        if (value instanceof ByteSequence) {
            output.b(fieldNumber, (ByteSequence) value);
        } else {
            output.a(fieldNumber, (ProtoMessage) value);
        }
    }
}

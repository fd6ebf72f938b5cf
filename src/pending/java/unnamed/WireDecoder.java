/*
 * Decodes protocol-buffer wire format from a byte array. Each read method takes a start position,
 * returns the position just past what it consumed, and leaves the decoded value in the shared
 * ParseResult (intValue, longValue or value). Callers must read ctx before the next call
 * overwrites it. A tag holds the field number above bit 3 and the wire type in its low three bits;
 * skipField and readUnknownField dispatch on the wire type and recurse through groups until the
 * matching end tag. Length-delimited messages and groups are built through a Schema, and errors
 * come from zzfm factory methods.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfm;

import java.util.List;

public final class WireDecoder {

    public static int skipField(int tag, byte[] bytes, int position, int limit, ParseResult ctx) throws zzfm {
        // Field number 0 is invalid, so any tag below 8 is rejected.
        if ((tag >>> 3) == 0) {
            throw zzfm.c();
        } else {
            int wireType = tag & 7;
            switch (wireType) {
                case 0:
                    // The varint is parsed into ctx.longValue only to find where it ends; the
                    // value itself is discarded.
                    return readVarint64(bytes, position, ctx);
                case 1:
                    return position + 8;
                case 2:
                    // The length prefix is read, then that many bytes are skipped from the
                    // position after it.
                    return readVarint32(bytes, position, ctx) + ctx.intValue;
                case 3:
                    // The end-group tag keeps the field number and uses wire type 4; e.g. tag 11
                    // (field 1, type 3) gives 8 | 4 = 12.
                    tag = tag & -8 | 4;

                    int endPosInner;
                    int innerTag;
                    // Reads tags and skips each nested field recursively until the end tag
                    // appears; endPosInner only flags that it was found.
                    for (endPosInner = 0; position < limit; position = skipField(innerTag, bytes, position, limit, ctx)) {
                        position = readVarint32(bytes, position, ctx);
                        innerTag = ctx.intValue;
                        if (innerTag == tag) {
                            endPosInner = 1;
                            break;
                        }
                    }

                    // Running out of input before the end tag throws e().
                    if (position <= limit && endPosInner != 0) {
                        return position;
                    }

                    throw zzfm.e();
                // A bare end-group tag and wire types 6 and 7 are rejected.
                case 4:
                default:
                    throw zzfm.c();
                case 5:
                    return position + 4;
            }
        }
    }


    public static int readVarint32(byte[] data, int position, ParseResult ctx) {
        // Fast path: a byte with the high bit clear is the whole varint, e.g. 0x05 yields 5 and
        // advances one byte.
        int result = data[position++];
        if (result >= 0) {
            ctx.intValue = result;
            return position;
        }
        return readVarint32Slow(result, data, position, ctx);
    }

    public static int readVarint64(byte[] data, int position, ParseResult ctx){
        long first = data[position++];
        if (first >= 0) {
            ctx.longValue = first;
            return position;
        }
        byte value = data[position++];
        // Each byte adds its low 7 bits, seven places higher than the previous byte, while the
        // high bit stays set; e.g. 0xAC 0x02 gives 44 | 2 << 7 = 300.
        long result = first & 0x7f | (long) (value & 0x7f) << 7;

        int shift = 7;
        while (value < 0) {
            value = data[position++];
            shift += 7;
            result |= (long) (value & 0x7f) << shift;
        }

        ctx.longValue = result;
        return position;
    }

    /**
     * The first byte is already consumed and passed in; bytes two to five are unrolled. Bytes
     * after the fifth are skipped until one has its high bit clear, so bits above 32 are dropped,
     * as when a negative int32 is sent as a ten-byte varint.
     */
    public static int readVarint32Slow(int first, byte[] data, int position, ParseResult ctx) {
        int value;
        int result = first & 0x7f; // 0x7F = 127
        value = data[position++];
        if (value >= 0) {
            // value is non-negative here, so it needs no 0x7f mask.
            ctx.intValue = result | value << 7;
            return position;
        } else {
            result |= (value & 0x7f) << 7;
            value = data[position++];
            if (value >= 0) {
                ctx.intValue = result | value << 14;
                return position;
            } else {
                result |= (value & 0x7f) << 14;
                value = data[position++];
                if (value >= 0) {
                    ctx.intValue = result | value << 21;
                    return position;
                } else {
                    result |= (value & 0x7f) << 21;
                    value = data[position++];
                    if (value >= 0) {
                        // Shifting by 28 in an int keeps only the low four bits of the fifth byte.
                        ctx.intValue = result | value << 28;
                        return position;
                    } else {
                        result |= (value & 0x7f) << 28;

                        while (true) {
                            value = data[position++];
                            if (value >= 0) {
                                ctx.intValue = result;
                                return position;
                            }
                        }
                    }
                }
            }
        }
    }

    public static double readDouble(byte[] data, int index) {
        return Double.longBitsToDouble(readFixed64(data, index));
    }

    public static float readFloat(byte[] data, int index) {
        return Float.intBitsToFloat(readFixed32(data, index));
    }

    public static long readFixed64(byte[] data, int position) {
        long result = 0L;

        for (int i = 0; i < 8; ++i) {
            // Little-endian: byte i lands at bits 8*i, and the 0xFFL mask stops sign extension;
            // e.g. 01 00 00 00 00 00 00 00 gives 1.
            result |= ((data[position + i] & 0xFFL) << (8 * i));
        }

        return result;
    }

    public static int readFixed32(byte[] data, int position) {
        return (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF) << 16 | (data[position + 3] & 0xFF) << 24;
    }

    public static int readBytes(byte[] data, int position, ParseResult ctx) throws zzfm {
        position = readVarint32(data, position, ctx);
        int intValue = ctx.intValue;
        // A negative length throws b() and one past the array end throws a(). Both are checked
        // against data.length, not a limit, and a zero length reuses the shared EMPTY.
        if (intValue < 0) {
            throw zzfm.b();
        } else if (intValue > data.length - position) {
            throw zzfm.a();
        } else if (intValue == 0) {
            ctx.value = ByteSequence.EMPTY;
            return position;
        } else {
            ctx.value = ByteSequence.copyFrom(data, position, intValue);
            return position + intValue;
        }
    }

    public static int readString(byte[] data, int position, ParseResult ctx) throws zzfm{
        position = readVarint32(data, position, ctx);
        int intValue = ctx.intValue;
        if (intValue < 0) {
            throw zzfm.b();
        } else if (intValue == 0) {
            ctx.value = "";
            return position;
        } else {
            // Decodes with the ByteUtil.UTF8 charset, whereas readStringUtf8 below goes through
            // Utf8Decoder.decodeUtf8.
            ctx.value = new String(data, position, intValue, ByteUtil.UTF8);
            return position + intValue;
        }
    }

    public static int readStringUtf8(byte[] data, int position, ParseResult ctx) throws zzfm {
        position = readVarint32(data, position, ctx);
        int intValue = ctx.intValue;
        if (intValue < 0) {
            throw zzfm.b();
        } else if (intValue == 0) {
            ctx.value = "";
            return position;
        } else {
            ctx.value = Utf8Decoder.decodeUtf8(data, position, intValue);
            return position + intValue;
        }
    }

    public static int readMessage(Schema schema, byte[] data, int position, int limit, ParseResult ctx) throws zzfm{
        // Inlines the one-byte varint fast path for the length and falls back to readVarint32Slow
        // only when the first byte is negative.
        int length = data[position++];
        if (length < 0) {
            position = readVarint32Slow(length, data, position, ctx);
            length = ctx.intValue;
        }
        // The length must fit within limit, which bounds nested messages to their enclosing range.
        if (length < 0 || length > limit - position) {
            throw zzfm.a();
        }
        Object message = schema.newInstance();
        int end = position + length;
        // Parsing is bounded to [position, end), and end is returned as the new position. The
        // message is made immutable before it is published in ctx.value.
        schema.parseInto(message, data, position, end, ctx);
        schema.makeImmutable(message);
        ctx.value = message;
        return end;
    }

    public static int readGroup(Schema schema, byte[] data, int position, int limit, int tag, ParseResult ctx) {
        MessageSchema messageSchema = (MessageSchema) schema;
        Object message = messageSchema.newInstance();
        // A group has no length prefix; the schema parse receives the start tag and returns the
        // position where it stopped.
        position = messageSchema.parseInto(message, data, position, limit, tag, ctx);
        messageSchema.makeImmutable(message);
        ctx.value = message;
        return position;
    }


    public static int readUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSet unknownFields, ParseResult ctx) throws zzfm {
        if ((tag >>> 3) == 0) {
            throw zzfm.c();
        } else {
            int type = tag & 7;
            switch (type) {
                case 0:
                    position = readVarint64(data, position, ctx);
                    unknownFields.addField(tag, ctx.longValue);
                    break;
                case 1:
                    unknownFields.addField(tag, readFixed64(data, position));
                    position += 8;
                    break;
                case 2:
                    // length holds the position after the length prefix, and size holds the byte
                    // count.
                    int length = readVarint32(data, position, ctx);
                    int size = ctx.intValue;
                    if (size < 0) {
                        throw zzfm.b();
                    } else if (size > data.length - length) {
                        throw zzfm.a();
                    } else {
                        if (size == 0) {
                            unknownFields.addField(tag, ByteSequence.EMPTY);
                        } else {
                            unknownFields.addField(tag, ByteSequence.copyFrom(data, length, size));
                        }

                        position = length + size;
                    }
                    break;
                case 3:
                    UnknownFieldSet groupFields = UnknownFieldSet.newInstance();
                    // Fields inside the group go into a fresh set, which is stored as a single
                    // entry under the start tag.
                    int endTag = tag & -8 | 4;

                    int innerTag = 0;
                    for (; position < limit; position = readUnknownField(innerTag, data, position, limit, groupFields, ctx)) {
                        position = readVarint32(data, position, ctx);
                        innerTag = ctx.intValue;
                        if (innerTag == endTag) {
                            break;
                        }
                    }

                    // innerTag starts at 0, so input that ends before any end tag, including empty
                    // remaining input, throws e().
                    if (position > limit || innerTag != endTag) {
                        throw zzfm.e();
                    }

                    unknownFields.addField(tag, groupFields);
                    break;
                case 4:
                default:
                    throw zzfm.c();
                case 5:
                    unknownFields.addField(tag, readFixed32(data, position));
                    position += 4;
            }

            return position;
        }
    }

    /**
     * Reads one value, then peeks at the next tag and consumes another value only if it equals
     * tag. Otherwise it returns the position before that tag for the caller; e.g. with bytes 01 08
     * 02 10 and tag 8 the list gets [1, 2] and the position of 10 is returned.
     */
    public static int readRepeatedVarint(int tag, byte[] data, int position, int limit, ProtoList<?> list, ParseResult ctx) {
        IntList intList = (IntList) list;
        position = readVarint32(data, position, ctx);
        intList.add(ctx.intValue);

        while (position < limit) {
            int next = readVarint32(data, position, ctx);
            if (tag != ctx.intValue) {
                break;
            }

            position = readVarint32(data, next, ctx);
            intList.add(ctx.intValue);
        }

        return position;
    }

    public static int readRepeatedMessage(Schema schema, int tag, byte[] data, int num, int limit, ProtoList<?> list, ParseResult ctx) throws zzfm{
        num = readMessage(schema, data, num, limit, ctx);
        ((List) list).add(ctx.value);

        while (num < limit) {
            // next is the position past the peeked tag; num advances only when that tag matches.
            int next = readVarint32(data, num, ctx);
            if (tag != ctx.intValue) {
                break;
            }

            num = readMessage(schema, data, next, limit, ctx);
            ((List) list).add(ctx.value);
        }

        return num;
    }

    public static int readPackedVarint32(byte[] data, int position, ProtoList<?> list, ParseResult ctx) throws zzfm {
        IntList intArrayList = (IntList) list;
        position = readVarint32(data, position, ctx);
        // Packed form: a byte-count prefix, then varints back to back; e.g. 03 01 02 03 adds [1,
        // 2, 3].
        int endPos = ctx.intValue + position;

        while (position < endPos) {
            position = readVarint32(data, position, ctx);
            intArrayList.add(ctx.intValue);
        }

        // A final varint that runs past endPos throws a().
        if (position != endPos) {
            throw zzfm.a();
        }
        return position;
    }
}

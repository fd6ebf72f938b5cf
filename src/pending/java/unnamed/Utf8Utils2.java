/*
 * UTF-8 helpers. Validation and encoding go to a processor chosen once at class load; the unsafe
 * processor is used only when both unsafe accesses are available and the platform is not Android.
 * encodedLength counts bytes without encoding. The state helpers pack the trailing bytes of an
 * incomplete sequence into one int, with -1 for an out-of-range byte.
 */
package unnamed;

public final class Utf8Utils2 {
    public static final Utf8Processor utf8Processor = UnsafeAccess.hasArrayAccess() && UnsafeAccess.hasBufferAccess() && !Platform.isAndroid()
            ? new UnsafeUtf8Processor() : new SafeUtf8Processor();

    public static boolean isValidUtf8(byte[] bArr) {
        return utf8Processor.isValidUtf8(bArr, 0, bArr.length);
    }

    public static boolean isValidUtf8(byte[] bArr, int i, int i2) {
        return utf8Processor.isValidUtf8(bArr, i, i2);
    }

    public static int encodedLength(CharSequence charSequence) {
        // Each char in the leading ASCII run is one byte, which starting from length already
        // counts.
        int length = charSequence.length();
        int i = 0;
        while (i < length && charSequence.charAt(i) < '\u0080') {
            i++;
        }
        int i2 = length;
        while (true) {
            if (i >= length) {
                break;
            }
            char charAt = charSequence.charAt(i);
            if (charAt < '\u0800') {
                // Adds 1 for chars from U+0080 to U+07FF: 127 minus the char is negative exactly
                // then, and >>> 31 keeps only the sign bit.
                i2 += (('\u007f' - charAt) >>> 31) / 1;
                i++;
            } else {
                // The rest of the sequence is counted here. "a", U+00E9, U+20AC gives 3 + 1 + 2 =
                // 6. A surrogate pair adds 2 to its two chars for 4 bytes; a lone surrogate
                // throws.
                int length2 = charSequence.length();
                int i3 = 0;
                while (i < length2) {
                    char charAt2 = charSequence.charAt(i);
                    if (charAt2 < '\u0800') {
                        i3 += ((('\u007f' - charAt2) >>> 31) << 2) >>> 2;
                    } else {
                        i3 += 2;
                        if ('\ud800' <= charAt2 && charAt2 <= '\udfff') {
                            if (Character.codePointAt(charSequence, i) < 65536) {
                                throw new UnpairedSurrogateException(i, length2);
                            }
                            i++;
                        }
                    }
                    i++;
                }
                i2 += i3;
            }
        }
        // A total smaller than the char count means the int wrapped, so 2^32 is added to report
        // the true size.
        if (i2 < length) {
            long j = i2 + 4294967296L;
            StringBuilder sb = new StringBuilder(54);
            sb.append("UTF-8 length does not fit in int: ");
            sb.append(j);
            throw new IllegalArgumentException(sb.toString());
        }
        return i2;
    }

    public static int stateOf(int i, int i2) {
        return twoByteState(i, i2);
    }

    public static int stateOf(int i, int i2, int i3) {
        return threeByteState(i, i2, i3);
    }

    public static int stateOf(int i) {
        return oneByteState(i);
    }

    public static int encodeUtf8(CharSequence charSequence, byte[] bArr, int i, int i2) {
        return utf8Processor.encodeChars(charSequence, bArr, i, i2);
    }

    public static int twoByteState(int i, int i2) {
        // Returns -1 when the lead byte is above -12 or the next byte is above -65 (signed
        // values). Otherwise it packs the lead byte low and the next byte from bit 8.
        if (i > -12 || i2 > -65) {
            return -1;
        }
        return i ^ (i2 << 8);
    }

    public static int threeByteState(int i, int i2, int i3) {
        if (i > -12 || i2 > -65 || i3 > -65) {
            return -1;
        }
        return (i2 << 8) ^ i ^ (i3 << 16);
    }

    public static int oneByteState(int i) {
        if (i > -12) {
            return -1;
        }
        return i;
    }

    public static int partialState(byte[] bArr, int i, int i2) {
        byte b = bArr[i - 1];
        // i is one past the lead byte and i2 is the end. 0, 1 or 2 following bytes pick the
        // helper; any other count throws AssertionError.
        switch (i2 - i) {
            case 0:
                return oneByteState(b);
            case 1:
                return twoByteState(b, bArr[i]);
            case 2:
                return threeByteState(b, bArr[i], bArr[i + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static int computeState(byte[] bArr, int i, int i2) {
        return partialState(bArr, i, i2);
    }
}

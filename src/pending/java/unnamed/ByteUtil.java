/*
 * Static helpers for UTF-8 decoding, null checks, hashing byte arrays, longs and booleans, and
 * merging two messages through a builder.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw null;
        }
        return obj;
    }

    public static String toUtf8String(byte[] bytes) {
        return new String(bytes, UTF8);
    }

    /**
     * The hash is seeded with the length, and a zero result becomes 1. Example: {1, 2} gives
     * 2*31+1 = 63, then 63*31+2 = 1955; an empty array hashes to 0 and returns 1.
     */
    public static int nonZeroHash(byte[] bytes) {
        int len = bytes.length;
        int n = hashBytes(len, bytes, 0, len);
        if (n == 0) {
            return 1;
        }
        return n;
    }

    public static <T> T requireNonNullWithMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static boolean isValidPayload(byte[] bytes) {
        return ByteValidator.isValid(bytes);
    }

    public static int hashBytes(int hash, byte[] bytes, int offset, int length) {
        int result = hash;
        for (int i = offset; i < offset + length; i++) {
            // Bytes are signed, so values above 127 add negative amounts.
            result = (result * 31) + bytes[i];
        }
        return result;
    }

    public static boolean isLazyEntry(MessageBase message) {
        if (message instanceof LazyField) {
            LazyField lazyField = (LazyField) message;
        }
        return false;
    }

    public static Object mergeMessages(Object message, Object other) {
        // Both arguments must be MessageBase instances or a ClassCastException follows; the result
        // is what the first message's builder builds after merging the second.
        return ((MessageBase) message).newBuilder().mergeFrom((MessageBase) other).build();
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low ones; for 1L << 32 the result is 1.
        return (int) (n ^ (n >>> 32));
    }

    // Same values as Boolean.hashCode.
    public static int hashBoolean(boolean v) {
        return v ? 1231 : 1237;
    }

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        ByteParser.parse(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }
}

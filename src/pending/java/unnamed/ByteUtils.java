/*
 * Static byte helpers: UTF-8 decoding, null checks, a 31-multiplier hash over byte ranges, hash
 * codes for long and boolean matching Long.hashCode and Boolean.hashCode, and merging one record
 * into another through a builder. The static block creates the shared empty array and runs
 * ByteChecks.checkRange over it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtils {
    public static final byte[] EMPTY_BYTES;
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String toUtf8String(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    public static <T> T requireNonNull(T t) {
        // Calling getClass() on null throws NullPointerException, so a null argument fails here
        // without a message.
        t.getClass();
        return t;
    }

    public static <T> T requireNonNullWithMessage(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    public static boolean isEmpty(final byte[] array) {
        return Utf8Utils.isValidUtf8(array);
    }

    public static int hashCombine(int hash, final byte[] array, final int offset, final int length) {
        // Bytes are added signed, so negative bytes lower the hash; e.g. seed 0 with bytes {1, 2}
        // gives (0*31+1)*31+2 = 33.
        for (int n3 = offset; n3 < offset + length; ++n3) {
            final byte b = array[n3];
            hash = hash * 31 + b;
        }
        return hash;
    }

    public static int hashBytes(final byte[] array) {
        // The array length is the seed, and a result of 0 is mapped to 1, so this never returns 0;
        // an empty array gives seed 0, no bytes, then 1.
        final int n = hashCombine(array.length, array, 0, array.length);
        return (n == 0) ? 1 : n;
    }

    public static boolean isRecognized(final ContainerRecord messageLiteOrBuilder) {
        boolean b = messageLiteOrBuilder instanceof LazyRecord;
        return false;
    }

    public static Object mergeInto(Object builder, Object data) {
        // Both arguments are cast to ContainerRecord; data is merged into the builder taken from
        // the first argument, and the built result is returned.
        final ConfigRecord builder2 = ((ContainerRecord) builder).getRecord();
        builder2.mergeFrom((ContainerRecord) data);
        return builder2.build();
    }

    public static int hashLong(final long n) {
        // XORs the high and low 32-bit halves; e.g. 1L << 32 gives 1.
        return (int)(n ^ n >>> 32);
    }

    public static int hashBoolean(final boolean b) {
        return b ? 1231 : 1237;
    }

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(ByteUtils.EMPTY_BYTES);
        ByteChecks.checkRange(ByteUtils.EMPTY_BYTES, 0, ByteUtils.EMPTY_BYTES.length, false);
    }
}

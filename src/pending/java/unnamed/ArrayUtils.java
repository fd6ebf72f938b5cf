/*
 * Helpers for int and byte arrays that accept null: sizes count null as empty, lookups return -1
 * when absent, and copies return null for null input.
 */
package unnamed;

import java.util.Objects;

public final class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final String[] EMPTY_STRINGS = new String[0];

    static {
        new ArrayUtils();
    }

    public static int sizeOf(int... array) {
        return array == null ? 0 : array.length;
    }

    public static int sizeOfBytes(byte... array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isNotEmpty(byte... array) {
        return sizeOfBytes(array) > 0;
    }

    public static boolean contains(int[] array, int element) {
        return indexOf(array, element) >= 0;
    }

    public static int indexOf(int[] array, int element) {
        int size = sizeOf(array);
        if (size > 0) {
            // Returns the first match, so duplicates report their lowest index; null or empty
            // arrays skip the loop and give -1.
            for(int index = 0; index < size; ++index) {
                // Both ints are boxed, so this compares values just as == would.
                if (Objects.equals(array[index], element)) {
                    return index;
                }
            }
        }

        return -1;
    }

    public static byte[] cloneArray(byte... array) {
        return array == null ? null : copyOfRange(array, 0, array.length);
    }

    /**
     * Takes a length, not an end index: copyOfRange({1,2,3}, 1, 2) gives {2,3}. An offset plus
     * length past the end makes System.arraycopy throw, and a negative length fails on allocation.
     */
    public static byte[] copyOfRange(byte[] original, int offset, int length) {
        if (original == null) {
            return null;
        } else {
            byte[] copy = new byte[length];
            System.arraycopy(original, offset, copy, 0, length);
            return copy;
        }
    }
}

package unnamed;

import android.text.TextUtils;

/**
 * Static convenience methods that help a method or constructor check whether its arguments meet its
 * contract.
 */
public final class Preconditions2 {

    /**
     * Ensures that {@code reference} is non-null, throwing a {@link NullPointerException} with the
     * given message if it is.
     *
     * @param reference    an object reference
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *                     string using {@link String#valueOf(Object)}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNullWithMessage(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Ensures that {@code reference} is non-null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNull(T reference) {
        // The fixed message "null reference" is used, since no caller message is taken.
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * Ensures that {@code reference} is neither null nor empty.
     *
     * @throws IllegalArgumentException if {@code reference} is null or empty
     */
    public static String requireNonEmpty(String reference, Object errorMessage) {
        // Empty counts the same as null, and gives IllegalArgumentException, not
        // NullPointerException.
        if (TextUtils.isEmpty(reference)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            // The exception carries no message.
            throw new IllegalStateException();
        }
    }


}

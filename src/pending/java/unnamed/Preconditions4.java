/*
 * Two argument checks that throw unchecked exceptions without a message, one for a null reference
 * and one for a false condition.
 */
package unnamed;

public final class Preconditions4 {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

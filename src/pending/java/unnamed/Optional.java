package unnamed;

import java.io.Serializable;

/**
 * Serializable optional value with present and absent forms.
 */
public abstract class Optional<T> implements Serializable {
    public abstract boolean isPresent();

    public abstract T get();

    public static <T> Optional<T> of(T reference) {
        // Null is rejected here, so a present optional never holds null.
        Preconditions3.checkNotNull(reference);
        return new PresentOptional<>(reference);
    }

    public static <T> Optional<T> absent() {
        // Every type shares one absent instance through an unchecked cast.
        return (Optional<T>) AbsentOptional.INSTANCE;
    }
}

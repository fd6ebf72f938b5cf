package unnamed;

/**
 * A function that transforms one value into another.
 */
public interface Transformer4 {

    /**
     * Argument and result types are unchecked; callers cast as needed.
     */
    Object transform(Object object);
}

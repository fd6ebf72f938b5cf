package unnamed;

/**
 * A function that transforms one value into another.
 * Protobuf's NewInstanceSchema: makes a new message from a default instance (see SchemaRegistry2).
 */
public interface NewInstanceSchema {

    /**
     * Argument and result types are unchecked; callers cast as needed.
     */
    Object transform(Object object);
}

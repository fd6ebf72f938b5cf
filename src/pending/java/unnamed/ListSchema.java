/*
 * Abstract strategy for list fields of a message at a given offset. Two shared instances exist, an
 * UnsafeAccessor and a ListFieldMerger, both built with a null factory that the constructor
 * ignores.
 */
package unnamed;

public abstract class ListSchema {
    public static final ListSchema UNSAFE_ACCESSOR = new UnsafeAccessor((ListFactory) null);
    public static final ListSchema SAFE_ACCESSOR = new ListFieldMerger((ListFactory) null);

    public static ListSchema getUnsafe() {
        return UNSAFE_ACCESSOR;
    }

    public static ListSchema getSafe() {
        return SAFE_ACCESSOR;
    }

    public ListSchema() {
    }

    public ListSchema(ListFactory factory) {
        this();
    }

    public abstract void putField(Object message, long offset);

    public abstract <L> void putObject(Object message, Object other, long offset);

}

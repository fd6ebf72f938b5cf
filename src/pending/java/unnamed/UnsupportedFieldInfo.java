/*
 * A FieldInfo in which each of the three methods throws NoSuchMethodError, so any query fails
 * immediately instead of returning a value.
 */
package unnamed;

public final class UnsupportedFieldInfo implements FieldInfo {

    @Override
    public final MessageLite getDefaultInstance() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getNumber() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isRequired() {
        throw new NoSuchMethodError();
    }

}

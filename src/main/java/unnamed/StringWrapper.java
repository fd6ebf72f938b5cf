/*
 * Holds one final string; getValue reads it and throws on a null wrapper.
 */
package unnamed;

public final class StringWrapper {

    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    public static String getValue(StringWrapper wrapper) {
        return wrapper.value;
    }
}

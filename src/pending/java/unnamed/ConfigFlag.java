/*
 * Holds a typed default value for a named setting. Static factories create the matching subclass
 * for boolean, long, integer, float and string values.
 */
package unnamed;

public abstract class ConfigFlag<T> {
    public final T value;

    /**
     * Only defaultValue is kept, as value; this class does not store the name.
     */
    public ConfigFlag(String name, T defaultValue) {
        this.value = defaultValue;
    }

    /**
     * Takes a primitive, so a boolean default cannot be null; the boxed overloads below may pass
     * null through.
     */
    public static ConfigFlag<Boolean> ofBoolean(String name, boolean defaultValue) {
        return new BooleanConfigFlag(name, defaultValue);
    }

    public static ConfigFlag<Long> ofLong(String name, Long defaultValue) {
        return new LongConfigFlag(name, defaultValue);
    }

    public static ConfigFlag<Integer> ofInteger(String name, Integer defaultValue) {
        return new IntegerConfigFlag(name, defaultValue);
    }

    public static ConfigFlag<Float> ofFloat(String name, Float defaultValue) {
        return new FloatConfigFlag(name, defaultValue);
    }

    public static ConfigFlag<String> ofString(String name, String defaultValue) {
        return new StringConfigFlag(name, defaultValue);
    }
}

/*
 * Puts single values into and reads typed values out of an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class BundleValues {

    /**
     * Doubles and Longs are stored natively and any other object as its toString, always under the
     * key "value". The value must not be null, because toString is called on it.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * Returns defaultVal when the key is absent or maps to null. If a Long is stored and
     * String.class is requested, the assignability check fails and an IllegalStateException names
     * the key and both types.
     */
    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> valType, T defaultVal) {
        Object rawVal = bundle.get(key);
        if (rawVal == null) {
            return defaultVal;
        }
        if (valType.isAssignableFrom(rawVal.getClass())) {
            return (T) rawVal;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, valType.getCanonicalName(), rawVal.getClass().getCanonicalName()}));
    }
}

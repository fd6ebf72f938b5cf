/*
 * Declares how a value of type T becomes a JsonElement, given its Type and a context.
 */
package unnamed;

import java.lang.reflect.Type;

public interface Serializer<T> {
    JsonElement serialize(T src, Type typeOfSrc, SerializationContext context);
}

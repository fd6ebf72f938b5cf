/*
 * Single-method callback that receives a class together with a handler for it.
 */
package unnamed;

public interface ClassHandlerRegistry {
    void register(Class<?> cls, ComponentHandler componentHandler);
}

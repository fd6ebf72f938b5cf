/*
 * Wraps a fixed object as a ValueProvider whose get returns that same object on every call.
 */
package unnamed;

public final class InstanceSupplier implements ValueProvider {
    public final Object instance;

    public static <T> ValueProvider<T> of(T instance) {
        // The factory rejects null; the public constructor below does not check for it.
        InstanceChecks.checkNotNull(instance, "instance cannot be null");
        return new InstanceSupplier(instance);
    }

    @Override
    public Object get() {
        return instance;
    }

    static {
        new InstanceSupplier(null);
    }
    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

}

/*
 * Wraps a provider so that its factory is called only until one call returns. The result is then
 * cached and the factory dropped, using double-checked locking on a volatile field; UNSET marks
 * that no value exists yet, so a null result is cached too.
 */
package unnamed;

public class MemoizedProvider<T> implements Provider<T> {
    public static final Object UNSET = new Object();
    public volatile Provider<T> factory;
    public volatile Object instance = UNSET;

    public MemoizedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        Object i = this.instance;
        if (i == UNSET) {
            synchronized (this) {
                i = this.instance;
                if (i == UNSET) {
                    i = this.factory.get();
                    this.instance = i;
                    this.factory = null;
                }
            }
        }
        return (T) i;
    }
}

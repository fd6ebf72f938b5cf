/*
 * Supplies a FlagState through a supplier wrapped by Providers.memoize. The static isEnabled reads
 * through the shared instance, whose no-argument constructor starts from a FlagStateImpl.
 */
package unnamed;

public final class FlagHolder implements Provider2 {
    public static FlagHolder instance = new FlagHolder();
    public final Provider2<FlagState> supplier;

    public FlagHolder(Provider2<FlagState> supplier) {
        this.supplier = Providers.memoize(supplier);
    }

    public static boolean isEnabled() {
        return ((FlagState) instance.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (FlagState) this.supplier.get();
    }

    public FlagHolder() {
        this(Providers.memoize(new FlagStateImpl()));
    }
}

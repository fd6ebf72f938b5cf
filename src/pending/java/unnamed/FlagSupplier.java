package unnamed;

/**
 * Supplies a memoized FlagValue through the shared static instance, and isEnabled reads the flag
 * from that value.
 */
public final class FlagSupplier implements Provider2 {
    public static FlagSupplier instance = new FlagSupplier();
    public final Provider2<FlagValue> valueProvider;

    public FlagSupplier(Provider2<FlagValue> valueProvider) {
        // The value is computed at most once and then reused on each get.
        this.valueProvider = Providers.memoize(valueProvider);
    }

    public static boolean isEnabled() {
        // get returns Object, so the result is cast to FlagValue.
        return ((FlagValue) instance.get()).isFlagEnabled();
    }

    @Override // unnamed.Provider2
    public final Object get() {
        return valueProvider.get();
    }

    public FlagSupplier() {
        this(Providers.memoize(new FlagValueSupplier()));
    }
}

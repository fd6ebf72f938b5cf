/*
 * A FlagSettings provider whose get() forwards to a wrapped delegate; the shared instance wraps a
 * FlagConfigImpl, and isFlagEnabled reads isEnabled from it.
 */
package unnamed;

public final class BooleanFlagProvider implements Provider {
    public static BooleanFlagProvider instance = new BooleanFlagProvider();
    public final Provider<FlagSettings> delegate;

    public BooleanFlagProvider(Provider<FlagSettings> provider) {
        this.delegate = Providers.wrap(provider);
    }

    public static boolean isFlagEnabled() {
        return ((FlagSettings) instance.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    public BooleanFlagProvider() {
        this(Providers.wrap(new FlagConfigImpl()));
    }
}

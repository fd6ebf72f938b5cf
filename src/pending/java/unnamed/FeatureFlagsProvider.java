/*
 * Gives static access to a FeatureFlags object. Each static accessor calls get on the shared
 * INSTANCE, casts the result to FeatureFlags and returns one flag from it. get forwards to the
 * provider field, which the constructors fill by passing a delegate through Providers.wrap. The
 * no-argument constructor wraps a new FeatureFlagsImpl and hands it to the other constructor,
 * which wraps it once more.
 */
package unnamed;

public final class FeatureFlagsProvider implements Provider2 {

    /**
     * Public and not final, so assigning another instance changes what every static accessor
     * returns from then on.
     */
    public static FeatureFlagsProvider INSTANCE = new FeatureFlagsProvider();
    public final Provider2<FeatureFlags> provider;

    public FeatureFlagsProvider() {
        this(Providers.wrap(new FeatureFlagsImpl()));
    }

    public static boolean isSupported() {
        // get is called on every invocation, and no accessor keeps a result of its own.
        return ((FeatureFlags) INSTANCE.get()).isSupported();
    }

    public static boolean isEnabledFlag() {
        return ((FeatureFlags) INSTANCE.get()).isEnabledFlag();
    }

    public static boolean isCompact() {
        return ((FeatureFlags) INSTANCE.get()).isCompact();
    }

    public static boolean isExpanded() {
        return ((FeatureFlags) INSTANCE.get()).isExpanded();
    }

    public static boolean isLocked() {
        return ((FeatureFlags) INSTANCE.get()).isLocked();
    }

    public static boolean isHidden() {
        return ((FeatureFlags) INSTANCE.get()).isHidden();
    }

    public static boolean isLoaded() {
        return ((FeatureFlags) INSTANCE.get()).isLoaded();
    }

    public static boolean isReadOnly() {
        return ((FeatureFlags) INSTANCE.get()).isReadOnly();
    }

    public static boolean isRequired() {
        return ((FeatureFlags) INSTANCE.get()).isRequired();
    }

    public FeatureFlagsProvider(final Provider2<FeatureFlags> delegate) {
        this.provider = Providers.wrap(delegate);
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}

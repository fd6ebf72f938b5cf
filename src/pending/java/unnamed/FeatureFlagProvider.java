/*
 * Supplies FeatureFlags through a wrapped provider; INSTANCE defaults to one built on
 * DefaultFlagSource, and isEnabled reads from whatever INSTANCE holds at call time.
 */
package unnamed;

public final class FeatureFlagProvider implements Provider2 {

    // Shared default instance.
    public static FeatureFlagProvider INSTANCE = new FeatureFlagProvider();

    public final Provider2<FeatureFlags> provider;

    public FeatureFlagProvider() {
        this(Providers.wrap(new DefaultFlagSource()));
    }

    public FeatureFlagProvider(Provider2<FeatureFlags> provider) {
        // On the no-argument path the result of Providers.wrap is passed through Providers.wrap a
        // second time.
        this.provider = Providers.wrap(provider);
    }

    @Override
    public final Object get() {
        return provider.get();
    }

    public static boolean isEnabled() {
        // The cast fails unless INSTANCE's provider yields a FeatureFlags.
        return ((FeatureFlags) INSTANCE.get()).isEnabled();
    }
}

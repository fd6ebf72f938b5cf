/*
 * Process-wide singleton Provider2 over a Toggles provider; the static helpers read feature and
 * experiment state from the singleton's current Toggles.
 */
package unnamed;

public final class FeatureFlags8 implements Provider2 {
    public static FeatureFlags8 INSTANCE = new FeatureFlags8();
    public final Provider2<Toggles> provider;

    public static boolean isFeatureEnabled() {
        // Calls get() on every check, so the result follows whatever the wrapped provider returns
        // at that moment.
        return ((Toggles)INSTANCE.get()).isEnabled();
    }

    public static boolean isExperimentEnabled() {
        return ((Toggles)INSTANCE.get()).isActive();
    }

    public FeatureFlags8() {
        // The default chain wraps a FeatureFlagsImpl2 provider, which the other constructor then
        // wraps again.
        this(Providers.wrap(new FeatureFlagsImpl2()));
    }

    public FeatureFlags8(Provider2<Toggles> provider) {
        this.provider = Providers.wrap(provider);
    }

    @Override
    public final Object get() {
        return (Toggles)this.provider.get();
    }
}

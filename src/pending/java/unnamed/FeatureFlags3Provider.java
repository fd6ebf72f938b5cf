/*
 * Reports six boolean feature flags through static methods, each of which reads the shared
 * INSTANCE and asks its wrapped FeatureFlags3 provider. The no-argument constructor wraps a
 * FeatureFlagsImpl, while the other constructor wraps the provider it is given, passing it through
 * Providers.of.
 */
package unnamed;

public final class FeatureFlags3Provider implements Provider2 {

    /**
     * Reassigning this field changes what every static flag method reads.
     */
    public static FeatureFlags3Provider INSTANCE = new FeatureFlags3Provider();

    public final Provider2<FeatureFlags3> provider;

    public FeatureFlags3Provider(Provider2<FeatureFlags3> provider) {
        this.provider = Providers.of(provider);
    }

    public FeatureFlags3Provider() {
        this(Providers.of(new FeatureFlagsImpl()));
    }

    public static boolean isFirstFlagEnabled() {
        return ((FeatureFlags3) INSTANCE.get()).isFirstFlagEnabled();
    }

    public static boolean isSecondFlagEnabled() {
        return ((FeatureFlags3) INSTANCE.get()).isSecondFlagEnabled();
    }

    public static boolean isThirdFlagEnabled() {
        return ((FeatureFlags3) INSTANCE.get()).isThirdFlagEnabled();
    }

    public static boolean isFourthFlagEnabled() {
        return ((FeatureFlags3) INSTANCE.get()).isFourthFlagEnabled();
    }

    public static boolean isFifthFlagEnabled() {
        return ((FeatureFlags3) INSTANCE.get()).isFifthFlagEnabled();
    }

    public static boolean isSixthFlagEnabled() { return ((FeatureFlags3) INSTANCE.get()).isSixthFlagEnabled(); }

    @Override
    public final Object get() {
        // Nothing is stored here; each call delegates to the wrapped provider.
        return (FeatureFlags3) this.provider.get();
    }
}

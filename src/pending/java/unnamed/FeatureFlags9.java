/*
 * Shared provider of a Flag; isEnabled asks the static instance for its Flag and returns isSet.
 * The no-argument constructor supplies DefaultFeatureToggles, passed through Providers.wrap before
 * use.
 */
package unnamed;

public final class FeatureFlags9 implements Provider2 {
    public static FeatureFlags9 instance = new FeatureFlags9();
    public final Provider2<Flag> provider;

    public static boolean isEnabled() {
        return ((Flag) instance.get()).isSet();
    }

    public FeatureFlags9() {
        this((Provider2) Providers.wrap(new DefaultFeatureToggles()));
    }

    public FeatureFlags9(Provider2<Flag> provider) {
        this.provider = Providers.wrap(provider);
    }

    @Override
    public final Object get() {
        return (Flag) this.provider.get();
    }
}

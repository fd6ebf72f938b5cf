/*
 * Provides a feature flag through a shared static instance. The default instance wraps a new
 * FeatureFlagFactory with Providers.wrap, and isEnabled reads the flag from that instance on each
 * call.
 */
package unnamed;

public final class LazyHolder implements Provider2 {
    public static LazyHolder instance = new LazyHolder();
    public final Provider2<FeatureFlag> supplier;

    public LazyHolder() {
        this(Providers.wrap(new FeatureFlagFactory()));
    }
    public LazyHolder(Provider2<FeatureFlag> supplier) {
        this.supplier = Providers.wrap(supplier);
    }

    @Override
    public final Object getValue() {
        return (FeatureFlag) this.supplier.getValue();
    }

    public static boolean isEnabled() {
        return ((FeatureFlag) LazyHolder.instance.getValue()).isEnabled();
    }
}

/*
 * Provider of a FeatureToggle taken from the provider passed through Providers.of. The no-argument
 * form starts from a new FeatureToggleImpl, and the shared INSTANCE answers the static
 * isFlagEnabled check.
 */
package unnamed;

public final class FlagsSupplier implements Provider<FeatureToggle> {

    public final Provider<FeatureToggle> featureToggle;

    public FlagsSupplier(Provider<FeatureToggle> featureToggle) {
        this.featureToggle = Providers.of(featureToggle);
    }

    public FlagsSupplier() {
        this(Providers.<FeatureToggle>of(new FeatureToggleImpl()));
    }

    @Override
    public final FeatureToggle get() {
        return featureToggle.get();
    }

    public static boolean isFlagEnabled() {
        return INSTANCE.get().isEnabled();
    }

    public static FlagsSupplier INSTANCE = new FlagsSupplier();}

/*
 * Shared holder of FeatureFlags, obtained through a provider wrapped by Providers.memoize.
 * isFlagEnabled goes through the static INSTANCE and asks the supplied FeatureFlags whether it is
 * enabled.
 */
package unnamed;

public final class FlagsSingleton implements Provider2 {
  public static FlagsSingleton INSTANCE = new FlagsSingleton();

  public final Provider2<FeatureFlags> provider;

  public FlagsSingleton() {
    this(Providers.memoize(new FeatureFlagsProvider()));
  }

  public FlagsSingleton(Provider2<FeatureFlags> provider) {
    this.provider = Providers.memoize(provider);
  }

  public static boolean isFlagEnabled() {
    return ((FeatureFlags) INSTANCE.get()).isEnabled();
  }

  @Override
  public final Object get() {
    return (FeatureFlags) provider.get();
  }
}

/*
 * Supplies a FeatureSet through a provider wrapped by Providers.memoize; the static isFeature
 * methods each read through defaultInstance, which can be reassigned since it is not final. The
 * no-argument constructor builds from DefaultFeatureSet, wrapping it once there and again in the
 * other constructor.
 */
package unnamed;

public final class FeatureFlags7 implements Provider2<FeatureSet> {
  public static FeatureFlags7 defaultInstance = new FeatureFlags7();
  public final Provider2<FeatureSet> provider;

  public FeatureFlags7() {
    this(Providers.memoize(new DefaultFeatureSet()));
  }

  public FeatureFlags7(Provider2<FeatureSet> provider) {
    this.provider = Providers.memoize(provider);
  }

  public static boolean isFeatureOne() {
    return defaultInstance.get().featureOne();
  }

  public static boolean isFeatureTwo() {
    return defaultInstance.get().featureTwo();
  }

  public static boolean isFeatureThree() {
    return defaultInstance.get().featureThree();
  }

  public static boolean isFeatureFour() {
    return defaultInstance.get().featureFour();
  }

  public static boolean isFeatureFive() {
    return defaultInstance.get().featureFive();
  }

  @Override
  public final FeatureSet get() {
    return this.provider.get();
  }
}

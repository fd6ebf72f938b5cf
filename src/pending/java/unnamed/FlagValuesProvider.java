/*
 * Holds a shared provider of FlagValues, by default wrapping DefaultFlagValues, and answers three
 * static flag checks through the static instance.
 */
package unnamed;

public final class FlagValuesProvider implements Provider2 {

  public static FlagValuesProvider instance = new FlagValuesProvider();

  public final Provider2<FlagValues> provider;

  public FlagValuesProvider() {
    this(Providers.of(new DefaultFlagValues()));
  }

  public FlagValuesProvider(Provider2<FlagValues> provider) {
    this.provider = Providers.of(provider);
  }

  /**
   * Each check calls get() again on every call and casts the result to FlagValues, so replacing
   * instance changes all later answers.
   */
  public static boolean isPrimaryEnabled() {
    return ((FlagValues) instance.get()).primary();
  }

  public static boolean isSecondaryEnabled() {
    return ((FlagValues) instance.get()).secondary();
  }

  public static boolean isTertiaryEnabled() {
    return ((FlagValues) instance.get()).tertiary();
  }

  @Override
  public final Object get() {
    return provider.get();
  }
}

/*
 * Exposes two flag checks as static methods that read a FlagSource from the provider held by the
 * static INSTANCE. The no-argument constructor wraps a LoggingFlags in a singleton provider, and
 * each check casts the result of get() to FlagSource before asking it.
 */
package unnamed;

public final class FeatureFlags10 implements Provider2 {
  public final Provider2<FlagSource> provider;
  public FeatureFlags10(Provider2<FlagSource> delegate) {
    this.provider = Providers.singleton(delegate);
  }

  @Override
  public final Object get() {
    return provider.get();
  }

  public static FeatureFlags10 INSTANCE = new FeatureFlags10();
  public FeatureFlags10() {
    this(Providers.<FlagSource>singleton(new LoggingFlags()));
  }

  public static boolean isFirstFlagEnabled() {
    return ((FlagSource) INSTANCE.get()).isFirstFlagEnabled();
  }

  public static boolean isSecondFlagEnabled() {
    return ((FlagSource) INSTANCE.get()).isSecondFlagEnabled();
  }
}

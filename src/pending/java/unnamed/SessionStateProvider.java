/*
 * Supplies SessionState through a wrapped Provider. The default constructor wraps a
 * SessionStateFactory. The static INSTANCE backs isSignedIn, which calls get() on every
 * invocation.
 */
package unnamed;

public final class SessionStateProvider implements Provider<SessionState> {
  /**
   * The {@link Provider} used to construct the SessionState.
   */
  public final Provider<SessionState> provider;

  public SessionStateProvider() {
    this(Providers.of(new SessionStateFactory()));
  }

  public SessionStateProvider(Provider<SessionState> provider) {
    this.provider = Providers.of(provider);
  }

  public static SessionStateProvider INSTANCE = new SessionStateProvider();

  public static boolean isSignedIn() {
    return INSTANCE.get().isSignedIn();
  }

  @Override
  public final SessionState get() {
    return provider.get();
  }
}

/*
 * Serves FlagValues through a shared static instance. The supplied provider is wrapped by
 * Providers.memoize, and the no-argument constructor supplies a FlagsImpl. isEnabled reads the
 * enabled value through that static instance.
 */
package unnamed;

public final class ProviderHolder implements Provider2 {
    public static ProviderHolder instance = new ProviderHolder();
    public final Provider2<FlagValues> provider;

    public ProviderHolder(Provider2<FlagValues> provider2) {
        this.provider = Providers.memoize(provider2);
    }

    public static boolean isEnabled() {
        return ((FlagValues) instance.get()).enabled();
    }

    @Override
    public final Object get() {
        return (FlagValues) this.provider.get();
    }

    public ProviderHolder() {
        this(Providers.ofInstance(new FlagsImpl()));
    }
}

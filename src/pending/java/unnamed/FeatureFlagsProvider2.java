/*
 * Holds a provider of FeatureFlagValues and exposes the audio and video flags statically through a
 * DEFAULT instance built from DefaultFeatureFlagValues.
 */
package unnamed;

public final class FeatureFlagsProvider2 implements Provider2 {
    public static FeatureFlagsProvider2 DEFAULT = null;

    static {
        FeatureFlagsProvider2.DEFAULT = new FeatureFlagsProvider2();
    }

    public final Provider2<FeatureFlagValues> flagsProvider;

    public FeatureFlagsProvider2() {
        this(Providers.of(new DefaultFeatureFlagValues()));
    }

    public FeatureFlagsProvider2(final Provider2<FeatureFlagValues> flagsProvider) {
        // The given provider is wrapped again by Providers.of.
        this.flagsProvider = Providers.of(flagsProvider);
    }

    public static boolean isAudioEnabled() {
        // Reads through DEFAULT, so replacing DEFAULT changes what both static checks report.
        return ((FeatureFlagValues) FeatureFlagsProvider2.DEFAULT.zza()).zza();
    }

    public static boolean isVideoEnabled() {
        return ((FeatureFlagValues) FeatureFlagsProvider2.DEFAULT.zza()).zzb();
    }

    @Override
    public final Object zza() {
        return (FeatureFlagValues) this.flagsProvider.zza();
    }
}

/*
 * Holds one shared instance that wraps a provider of ReportingFlags. The static checks fetch the
 * current flags through zza, cast them, and return isEnabled or, for isSecondaryEnabled,
 * isDisabled.
 */
package unnamed;

public final class FeatureFlagsHolder implements Yd0 {
	public final Yd0<ReportingFlags> provider;
	public static FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();

	public FeatureFlagsHolder() {
		this(Xd0.a(new MeasurementFlags()));
	}

	public FeatureFlagsHolder(Yd0<ReportingFlags> provider) {
		this.provider = Xd0.a(provider);
	}

	public static boolean isPrimaryEnabled() {
		return ((ReportingFlags) INSTANCE.zza()).isEnabled();
	}

	public static boolean isSecondaryEnabled() {
		return ((ReportingFlags) INSTANCE.zza()).isDisabled();
	}

	@Override
	public final Object zza() {
		return provider.zza();
	}
}

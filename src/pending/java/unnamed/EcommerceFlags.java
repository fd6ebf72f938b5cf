/*
 * Declares two measurement flags for com.google.android.gms.measurement, both defaulting to false,
 * and keeps a holder only for format_logs.
 */
package unnamed;

public final class EcommerceFlags implements BooleanOptions {
    public static final FlagValueHolder<Boolean> formatLogsFlag;

    static {
        FlagDefinitionBuilder flagDefinitionBuilder = new FlagDefinitionBuilder(FlagNamespace.buildPhenotypeUri("com.google.android.gms.measurement"));
        formatLogsFlag = flagDefinitionBuilder.createFlag("measurement.gold.enhanced_ecommerce.format_logs", false);
        // This flag's holder is discarded; only formatLogsFlag is read afterwards.
        flagDefinitionBuilder.createFlag("measurement.gold.enhanced_ecommerce.nested_complex_events", false);
    }

    @Override
    public final boolean isDefault() {
        // Returns the live value of format_logs, while isEnabled always reports true.
        return formatLogsFlag.get();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}

/*
 * Flag source whose enabled check is always true and whose disabled check reads a boolean flag
 * defined once at class load.
 */
package unnamed;

public final class InstallStateReportingFlag implements ReportingFlagSource {
    public static final FlagValueHolder<Boolean> disableInstallStateReporting;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isDisabled() {
        return disableInstallStateReporting.get();
    }

    static {
        FlagDefinitionBuilder flagDefinitionBuilder;
        // Defines the boolean flag with default false under the measurement namespace, plus a long
        // flag with default 0 whose holder is not kept.
        flagDefinitionBuilder = new FlagDefinitionBuilder(FlagNamespace.create("com.google.android.gms.measurement"));
        final FlagValueHolder<Boolean> defineBoolean = flagDefinitionBuilder.defineBoolean("measurement.service.disable_install_state_reporting", false);
        final FlagDefinitionBuilder flagDefinitionBuilder2 = flagDefinitionBuilder;
        final String idFlagName = "measurement.id.service.disable_install_state_reporting";
        final long idFlagDefault = 0L;
        ((FlagDefinitionBuilder) flagDefinitionBuilder2).defineLong(idFlagName, idFlagDefault);
        disableInstallStateReporting = (FlagValueHolder) defineBoolean;
    }
}

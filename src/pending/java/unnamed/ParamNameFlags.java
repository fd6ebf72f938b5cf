/*
 * Declares one boolean flag, default false, in the measurement namespace, keyed by a
 * parameter-name validation setting; isEnabled returns the flag's current value.
 */
package unnamed;

public final class ParamNameFlags implements FlagSource3 {
    public static final FlagValueHolder<Boolean> validateParamNames;

    static {
        FlagDefinitionBuilder measurement =  new FlagDefinitionBuilder(FlagNamespace.buildPhenotypeUri("com.google.android.gms.measurement"));
        validateParamNames = measurement.createFlag("measurement.sdk.collection.validate_param_names_alphabetical", false);
    }

    @Override
    public final boolean isEnabled() {
        return validateParamNames.get();
    }
}

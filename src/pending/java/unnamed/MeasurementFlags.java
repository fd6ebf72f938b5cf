/*
 * Reports two boolean flags that are defined once, when the class loads, under one namespace, each
 * defaulting to false. isEnabled reads the efficient-engagement flag and isDisabled reads the
 * redundant-engagement flag.
 */
package unnamed;

public final class MeasurementFlags implements ReportingFlags {
    public static final FlagValueHolder<Boolean> efficientEngagementFlag;
    public static final FlagValueHolder<Boolean> redundantEngagementFlag;

    @Override
    public final boolean isEnabled() {
        return efficientEngagementFlag.get().booleanValue();
    }

    @Override
    public final boolean isDisabled() {
        return redundantEngagementFlag.get().booleanValue();
    }

    static {
        // One builder defines both flags, so they share its namespace.
        FlagDefinitionBuilder flagDefinitionBuilder = new FlagDefinitionBuilder(FlagNamespace.forPackage("com" +
                ".google" +
                ".android" +
                ".gms" +
                ".measurement"));
        efficientEngagementFlag = flagDefinitionBuilder.createFlag("measurement.collection" +
                ".efficient_engagement_reporting_enabled", false);
        redundantEngagementFlag = flagDefinitionBuilder.createFlag("measurement.collection" +
                        ".redundant_engagement_removal_enabled",
                false);
    }
}

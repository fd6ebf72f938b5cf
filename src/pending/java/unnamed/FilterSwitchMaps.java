/*
 * Maps the ordinal of each NumberFilter.ComparisonType and StringFilter.MatchType constant to a
 * fixed case number from 1 up. A switch can index these arrays instead of relying on ordinals,
 * which shift if the enums are reordered. Each array is sized from values().length, and any
 * ordinal left unset stays 0, which matches no case.
 */
package unnamed;

// Ordinal lookup tables for switches over the filter enums.
public final class FilterSwitchMaps {
    /**
     * Comparison case numbers: LESS_THAN 1, GREATER_THAN 2, EQUAL 3, BETWEEN 4.
     */
    public static final int[] $SwitchMap$unnamed$NumberFilter$ComparisonType = new int[NumberFilter.ComparisonType.values().length];
    public static final int[] $SwitchMap$unnamed$StringFilter$MatchType;

    static {
        // Each store sits in its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, only leaves its slot at 0 while the other slots are still filled.
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This array is sized inside the static block, so it must be created here, before the
        // match type stores below use it.
        $SwitchMap$unnamed$StringFilter$MatchType = new int[StringFilter.MatchType.values().length];
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Builds a lookup table from each CacheCondition constant's ordinal to a fixed case number from 1
 * to 14. Code can then switch on a stable int even if the enum's declaration order changes.
 */
package unnamed;

public final class CategoryTypeSwitchMap {
    /**
     * The array is sized to the enum's constant count, and any constant left unassigned below
     * keeps 0, which matches no numbered case. For example, the slot at DAY's ordinal holds 1 and
     * the slot at UNCOMPLETED's ordinal holds 14.
     */
    public static final int[] $SwitchMap$unnamed$CategoryType = new int[CacheCondition.values().length];

    static {
        $SwitchMap$unnamed$CategoryType[CacheCondition.DAY.ordinal()] = 1;
        $SwitchMap$unnamed$CategoryType[CacheCondition.MONTH.ordinal()] = 2;
        $SwitchMap$unnamed$CategoryType[CacheCondition.PAID.ordinal()] = 3;
        $SwitchMap$unnamed$CategoryType[CacheCondition.WEEK.ordinal()] = 4;
        $SwitchMap$unnamed$CategoryType[CacheCondition.HALLOFFAME.ordinal()] = 5;
        $SwitchMap$unnamed$CategoryType[CacheCondition.BESTSELLER.ordinal()] = 6;
        $SwitchMap$unnamed$CategoryType[CacheCondition.AWARD.ordinal()] = 7;
        $SwitchMap$unnamed$CategoryType[CacheCondition.MOVIE.ordinal()] = 8;
        $SwitchMap$unnamed$CategoryType[CacheCondition.RECOMMEND.ordinal()] = 9;
        $SwitchMap$unnamed$CategoryType[CacheCondition.YOU_MAY_ALSO_LIKE.ordinal()] = 10;
        $SwitchMap$unnamed$CategoryType[CacheCondition.TOPRATING.ordinal()] = 11;
        $SwitchMap$unnamed$CategoryType[CacheCondition.ALL.ordinal()] = 12;
        $SwitchMap$unnamed$CategoryType[CacheCondition.COMPLETED.ordinal()] = 13;
        $SwitchMap$unnamed$CategoryType[CacheCondition.UNCOMPLETED.ordinal()] = 14;
    }
}

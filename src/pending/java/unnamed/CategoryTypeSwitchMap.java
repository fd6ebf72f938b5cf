package unnamed;

/**
 * Maps each CategoryType ordinal to a case number from 1 to 14; unlisted constants map to 0.
 */
public final class CategoryTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CategoryType = new int[CategoryType.values().length];

    static {
        $SwitchMap$unnamed$CategoryType[CategoryType.DAY.ordinal()] = 1;
        $SwitchMap$unnamed$CategoryType[CategoryType.MONTH.ordinal()] = 2;
        $SwitchMap$unnamed$CategoryType[CategoryType.PAID.ordinal()] = 3;
        $SwitchMap$unnamed$CategoryType[CategoryType.WEEK.ordinal()] = 4;
        $SwitchMap$unnamed$CategoryType[CategoryType.HALLOFFAME.ordinal()] = 5;
        $SwitchMap$unnamed$CategoryType[CategoryType.BESTSELLER.ordinal()] = 6;
        $SwitchMap$unnamed$CategoryType[CategoryType.AWARD.ordinal()] = 7;
        $SwitchMap$unnamed$CategoryType[CategoryType.MOVIE.ordinal()] = 8;
        $SwitchMap$unnamed$CategoryType[CategoryType.RECOMMEND.ordinal()] = 9;
        $SwitchMap$unnamed$CategoryType[CategoryType.YOU_MAY_ALSO_LIKE.ordinal()] = 10;
        $SwitchMap$unnamed$CategoryType[CategoryType.TOPRATING.ordinal()] = 11;
        $SwitchMap$unnamed$CategoryType[CategoryType.ALL.ordinal()] = 12;
        $SwitchMap$unnamed$CategoryType[CategoryType.COMPLETED.ordinal()] = 13;
        $SwitchMap$unnamed$CategoryType[CategoryType.UNCOMPLETED.ordinal()] = 14;
    }
}

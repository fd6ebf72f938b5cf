/*
 * Maps each SourceSelector.SourceType ordinal to a fixed case number: SHELF to 1, COLLECTION to 2
 * and CLOUD to 3. Any constant not listed keeps 0.
 */
package unnamed;

public final class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$SourceSelector$SourceType = new int[SourceSelector.SourceType.values().length];

    static {
        $SwitchMap$unnamed$SourceSelector$SourceType[SourceSelector.SourceType.SHELF.ordinal()] = 1;
        $SwitchMap$unnamed$SourceSelector$SourceType[SourceSelector.SourceType.COLLECTION.ordinal()] = 2;
        $SwitchMap$unnamed$SourceSelector$SourceType[SourceSelector.SourceType.CLOUD.ordinal()] = 3;
    }
}

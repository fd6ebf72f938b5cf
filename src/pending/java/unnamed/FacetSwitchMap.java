package unnamed;

/**
 * Ordinal lookup table for switch statements over {@link FacetType}.
 */
public final class FacetSwitchMap {

	/**
	 * Maps FacetType ordinals to switch case numbers starting at 1; 0 means no case. Reordering
	 * the enum is safe because lookups go through ordinal().
	 */
	public static final int[] $SwitchMap$unnamed$FacetType = new int[FacetType.values().length];

	static {
		$SwitchMap$unnamed$FacetType[FacetType.AUTHOR.ordinal()] = 1;
		$SwitchMap$unnamed$FacetType[FacetType.CATEGORY.ordinal()] = 2;
		$SwitchMap$unnamed$FacetType[FacetType.CATEGORY_GROUP.ordinal()] = 3;
		$SwitchMap$unnamed$FacetType[FacetType.PUBLISHER.ordinal()] = 4;
		$SwitchMap$unnamed$FacetType[FacetType.SERIES.ordinal()] = 5;
		$SwitchMap$unnamed$FacetType[FacetType.UNKNOWN.ordinal()] = 6;
	}

}

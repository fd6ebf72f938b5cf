/*
 * Builds a lookup from each listed FollowType ordinal to a switch case number, 1 through 6, in the
 * order the assignments appear.
 */
package unnamed;

/**
 * Ordinal lookup table for switch statements over {@link FacetType}.
 */
public final class FacetSwitchMap {

	/**
	 * Sized to FollowType's constant count; any ordinal not assigned below keeps 0.
	 */
	public static final int[] $SwitchMap$unnamed$FacetType = new int[FollowType.values().length];

	static {
		$SwitchMap$unnamed$FacetType[FollowType.AUTHOR.ordinal()] = 1;
		$SwitchMap$unnamed$FacetType[FollowType.CATEGORY.ordinal()] = 2;
		$SwitchMap$unnamed$FacetType[FollowType.CATEGORY_GROUP.ordinal()] = 3;
		$SwitchMap$unnamed$FacetType[FollowType.PUBLISHER.ordinal()] = 4;
		$SwitchMap$unnamed$FacetType[FollowType.SERIES.ordinal()] = 5;
		$SwitchMap$unnamed$FacetType[FollowType.UNKNOWN.ordinal()] = 6;
	}

}

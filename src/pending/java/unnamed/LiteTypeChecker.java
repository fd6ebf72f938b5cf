/*
 * Int predicate accepting exactly the numbers StringMatchCondition.MatchType.forNumber maps to a
 * non-null value; shared through INSTANCE.
 */
package unnamed;

public final class LiteTypeChecker implements IntPredicate {
    public static final IntPredicate INSTANCE = new LiteTypeChecker();

    @Override
    public final boolean test(int i) {
        return StringMatchCondition.MatchType.forNumber(i) != null;
    }
}

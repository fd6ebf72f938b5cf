/*
 * Singleton IntPredicate accepting a number only when EnumTypes.BY_NUMBER maps it to non-null.
 */
package unnamed;

public final class EnumValidator implements IntPredicate {

    public static final IntPredicate INSTANCE = new EnumValidator();

    @Override
    public final boolean test(int number) {
        return EnumTypes.BY_NUMBER.forNumber(number) != null;
    }
}

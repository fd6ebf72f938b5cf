/*
 * A final class with no state: the accessor constructor only calls the no-argument one.
 */
package unnamed;

public final class UtilityHolder {
    public UtilityHolder() {
    }

    public UtilityHolder(UtilityHolderAccessor accessor) {
        this();
    }
}

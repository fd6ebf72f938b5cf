/*
 * Reports two booleans for a flag: whether it is enabled and whether it is overridden.
 */
package unnamed;

public interface FlagSource {
    boolean isEnabled();

    boolean isOverridden();
}

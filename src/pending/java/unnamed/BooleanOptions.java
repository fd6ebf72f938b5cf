/*
 * Declares two boolean queries, isEnabled and isDefault, for implementers to answer.
 */
package unnamed;

public interface BooleanOptions {
    boolean isEnabled();
    boolean isDefault();
}

/*
 * Contract with one boolean query, isAvailable, for implementers to answer.
 */
package unnamed;

public interface FlagConfig {
    boolean isAvailable();
}

/*
 * Single-method interface reporting whether one boolean flag is enabled.
 */
package unnamed;

public interface FlagSource3 {
    boolean isEnabled();
}

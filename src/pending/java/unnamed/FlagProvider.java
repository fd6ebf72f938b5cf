/*
 * Single-method interface reporting whether some feature is enabled.
 */
package unnamed;

public interface FlagProvider {
  boolean isEnabled();
}

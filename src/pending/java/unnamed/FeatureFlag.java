/*
 * One-method contract for anything that can report whether it is switched on.
 */
package unnamed;

public interface FeatureFlag {

  boolean isEnabled();
}

/*
 * Single-method interface reporting whether some feature is on.
 */
package unnamed;

public interface FeatureCheck {

    boolean isEnabled();

}

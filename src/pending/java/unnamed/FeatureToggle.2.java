package unnamed;

/**
 * A single on/off feature switch.
 */
public interface FeatureToggle {
    boolean isEnabled();
}

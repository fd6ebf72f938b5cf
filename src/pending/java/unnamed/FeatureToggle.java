package unnamed;

/**
 * A single on/off feature switch.
 */
public interface FeatureToggle {
    /**
     * 機能が有効であるか
     *
     * @return 有効：true　無効：false
     */
    boolean isEnabled();
}

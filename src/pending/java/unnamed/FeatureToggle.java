package unnamed;

public interface FeatureToggle {
    /**
     * 機能が有効であるか
     *
     * @return 有効：true　無効：false
     */
    boolean isEnabled();
}

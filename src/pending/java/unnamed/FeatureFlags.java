package unnamed;

/**
 * Interface of nine boolean queries: seven per-feature toggles plus general availability and
 * enabled state.
 */
public interface FeatureFlags {
    boolean isUploadEnabled();

    boolean isSessionEnabled();

    boolean isAudienceEnabled();

    boolean isConsentEnabled();

    boolean isCacheEnabled();

    boolean isSamplingEnabled();

    boolean isRetryEnabled();

    boolean isAvailable();

    boolean isEnabled();
}

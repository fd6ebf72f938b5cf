package unnamed

/**
 * Switches the store reads from its remote configuration; this build has no remote values, so each
 * keeps its default.
 */
object RemoteConfigFlag {
    @JvmField
    val hideCartoonBanner = FeatureFlags.Feature(true)
}

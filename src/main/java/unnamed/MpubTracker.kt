package unnamed

/**
 * Accepts files with the "mpub" extension.
 */
class MpubTracker: ExtensionFileFilter("mpub") {
}

package unnamed

/**
 * Accepts files with the "mpub" extension.
 */
class MpubFileFilter: ExtensionFileFilter("mpub") {
}

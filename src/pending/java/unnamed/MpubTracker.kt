package unnamed

/**
 * Tracker registered under the "mpub" key.
 */
class MpubTracker: BaseTracker("mpub") {
}

package unnamed

/**
 * What a shelf sync brought up to date.
 */
enum class SyncType {
    MyBook
}

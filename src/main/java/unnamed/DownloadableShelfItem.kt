package unnamed

/**
 * A shelf row whose download its action button starts and its status cancels; index is mutable so
 * the row's position can be reassigned after creation.
 */
interface DownloadableShelfItem {
    var index: Int

    fun updateProgress(value: Int)
}

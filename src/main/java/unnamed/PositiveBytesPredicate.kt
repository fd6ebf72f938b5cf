/*
 * Accepts only download descriptors whose byte count is above zero.
 */
package unnamed

object PositiveBytesPredicate : (BaseDownloader.DownloadDescriptor) -> Boolean {
    override fun invoke(it: BaseDownloader.DownloadDescriptor): Boolean = it.byteCount > 0L
}

/*
 * Holds a book id, a retry count and a chapter sequence number as one value.
 */
package unnamed

data class OnRetryDownloadAudioBookChapter(
    val bookId: Int,
    val retryCount: Int,
    val sequenceNo: Int
)

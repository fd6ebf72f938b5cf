/*
 * Builds the intent that opens a book in a reader chosen by its content format. It also encodes
 * the book id into a reader navigation URI, carried as an extra, and decodes it back.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.belroto.meb.ASKEpubViewerActivity
import com.belroto.meb.ASKPdfViewerActivity
import com.belroto.meb.audiobook.ui.AudioBookActivity

object ReaderIntentFactory {

fun createReaderIntent(
    context: Context,
    fileType: ContentFormat,
    bookId: Int,
    isOpenFromPreviousIssue: Boolean?,
    allowCaptureCode: String?,
    hasStruct: Boolean?,
    hasToc: Boolean?,
    validThroughDate: String?
): Intent {

    // EPUB and PDF open their viewer activities, and audio uses the audiobook activity's own
    // factory; any other format falls back to the PDF viewer.
    val intent = when (fileType) {
        ContentFormat.EPUB -> Intent(context, ASKEpubViewerActivity::class.java)
        ContentFormat.PDF -> Intent(context, ASKPdfViewerActivity::class.java)
        ContentFormat.AUDIO -> AudioBookActivity.createIntent(context, bookId)
        else -> Intent(context, ASKPdfViewerActivity::class.java)
    }.apply {
        putExtra(
            "activity_navigation_uri",
            toNavigationUri(ReaderNavigationData(bookId))
        )
        // Optional extras are added only when non-null, so the reader finds the key missing rather
        // than set to a default value.
        isOpenFromPreviousIssue?.let { putExtra("isOpenFromPreviousIssue", it) }
        allowCaptureCode?.let { putExtra("allowCaptureCode", it) }
        hasStruct?.let { putExtra("hasStruct", it) }
        hasToc?.let { putExtra("hasToc", it) }
        validThroughDate?.let { putExtra("valid_through_date", it) }
    }

    return intent

}

fun toNavigationUri(data: ReaderNavigationData): String {
    return buildDeepLinkUri("meb:reader", data.bookId.toString())
}

@JvmStatic
fun parseNavigationUri(navigationUri: String): ReaderNavigationData? {
    val pathSegments = splitParts(navigationUri, "meb:reader")
    // Only the first segment after the prefix is read as the book id. A null segment gives null,
    // and a non-numeric one makes toInt throw NumberFormatException.
    return pathSegments.getSegment(0)?.toInt()?.let { ReaderNavigationData(it) }
}
}

/*
 * A default-type notification row. It passes all its notification fields to
 * NotificationCommentBase and adds its own title and body text. The title is drawn as bold styled
 * text and the date as a relative time phrase. The row uses the default notification layout as its
 * item layout.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.belroto.meb.R

class NotificationItem(
    id: Int,
    type: Int,
    bookName: String,
    photo: String?,
    isIos: String?,
    shortname: String?,
    statusCommentId: Int?,
    lastUserComment: Int?,
    createtime: String?,
    name: String?,
    idVersion: String?,
    bookId: Int?,
    lastLastCommentId: Int?,
    commentId: Int?,
    itemName: String?,
    version: String?,
    catchId: Int?,
    sCatchId: Int?,
    isRead: Boolean,
    val titleText: String,
    val body: String

) : NotificationCommentBase(
    id,
    type,
    bookName,
    photo,
    isIos,
    shortname,
    statusCommentId,
    lastUserComment,
    createtime,
    name,
    idVersion,
    bookId,
    lastLastCommentId,
    commentId,
    itemName,
    version,
    catchId,
    sCatchId,
    isRead
) {
    fun getTitle(): SpannableString {
        val boldSpan = StyleSpan(Typeface.BOLD)
        // A new StyleSpan and SpannableString are built on every call, and the span covers the
        // whole title from index 0 to its length.
        val boldTitle = SpannableString(titleText)
        boldTitle.setSpan(boldSpan, 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return boldTitle
    }

    /**
     * Uses the first present of sendingDatetime and createDate. Empty input gives "", and
     * a date that fails to parse is formatted from time 0.
     */
    fun getDateText() = (sendingDatetime ?: createDate ?: "").run {
        // The fixed prefix is put before the time-ago text only when the input is not empty.
        if (isNotEmpty()) "เมื่อ " + DateUtil.formatTimeAgo(
            DateUtil.parseDateUs(this)?.time ?: 0L
        )
        else ""
    }

    override fun getLayoutId() = R.layout.recyclerview_item_notification_type_default
}

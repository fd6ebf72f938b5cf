/*
 * Turns a reply notification into display text for its list row: a styled title that names the
 * replier and the book, and a relative date.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.belroto.meb.R

class ReplyNotificationItem(
    reviewId: Int,
    userId: Int,
    bookName: String,
    userProfileUrl: String?,
    bookAuthor: String?,
    bookTitle: String?,
    bookId: Int?,
    rating: Int?,
    commentDate: String?,
    commentText: String?,
    replyDate: String?,
    replyId: Int?,
    replyUserId: Int?,
    replyPublisher: Int?,
    replyUserName: String?,
    replyText: String?,
    likeId: Int?,
    likes: Int?,
    isLiked: Boolean
) : NotificationCommentBase(
    reviewId,
    userId,
    bookName,
    userProfileUrl,
    bookAuthor,
    bookTitle,
    bookId,
    rating,
    commentDate,
    commentText,
    replyDate,
    replyId,
    replyUserId,
    replyPublisher,
    replyUserName,
    replyText,
    likeId,
    likes,
    isLiked
) {

    /**
     * Builds the name, then the fixed prefix, then the book name, and styles three ranges by
     * length. For a 3-character name and a prefix of length p, the spans are black bold on 0 to 3,
     * gray on 3 to 3+p, and black bold from 3+p to the end. A new SpannableString is built on each
     * read.
     */
    val title: SpannableString
        get() {
            val prefix = " ได้ตอบกลับความคิดเห็นของคุณในอีบุ๊คเรื่อง "
            val staticLength = prefix.length
            val userNameLength = displayNameCommenter.orEmpty().length
            // A null name is concatenated as the text "null", but the span length uses orEmpty and
            // so counts a null name as 0. The spans can then cover the wrong text.
            val text = displayNameCommenter + prefix + bookName

            // Inside apply, length is the length of the whole text, so the last two spans reach
            // the end of the book name.
            return SpannableString(text).apply {
                // username color
                setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    userNameLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // username bold
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    userNameLength,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // message color
                setSpan(
                    ForegroundColorSpan(0xFF777777.toInt()),
                    userNameLength,
                    userNameLength + staticLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // title color
                setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    userNameLength + staticLength,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    userNameLength + staticLength,
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

            }
        }


    val dateText: String
        get() {
            // Uses the first date present, the sending date then the creation date; with none it
            // returns an empty string.
            val textDate = sendingDatetime ?: createDate ?: ""
            var dateText: String = ""

            if (textDate.isNotEmpty()) {
                // If parsing yields null, time 0 is passed on, so the text is measured from the
                // epoch rather than left blank.
                val date = DateUtil.parseDateUs(textDate)
                // Puts the fixed word and a space in front of the relative time text.
                dateText = "เมื่อ " + DateUtil.formatTimeAgo(date?.time ?: 0L)
            }
            return dateText
        }


    /**
     * Selects the row layout used for reply notifications.
     */
    override fun getLayoutId() = R.layout.recyclerview_item_notificaiton_reply_comment
}

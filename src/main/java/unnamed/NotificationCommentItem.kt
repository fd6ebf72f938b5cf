/*
 * A notification row for a comment. It passes every field to NotificationCommentBase, chooses its
 * own layout, and builds the styled title and relative time text shown in it.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.belroto.meb.R

class NotificationCommentItem(id: Int,
                              type: Int,
                              bookName : String,
                              userName : String?,
                              userAvatar : String?,
                              content : String?,
                              likeCount : Int?,
                              replyCount : Int?,
                              createdDate : String?,
                              updatedDate : String?,
                              editedDate : String?,
                              score : Int?,
                              rank : Int ?,
                              pageNo : Int?, url: String?,
                              tagName: String?,
                              sortOrder: Int?,
                              count: Int?,
                              isRead: Boolean) : NotificationCommentBase(id,type, bookName, userName, userAvatar, content,likeCount, replyCount,createdDate, updatedDate, editedDate, score, rank,  pageNo, url, tagName, sortOrder, count,isRead){

    override fun getLayoutId(): Int {
        return R.layout.recyclerview_item_notification_comment
    }

    /**
     * The commenter name and the book name are both styled black and bold. Example: commenter
     * "Ann" and book "Dune" give a 26-character text, with spans at 0–3 and 22–26. The offset
     * depends on the middle text staying exactly 19 characters, spaces included.
     */
    fun getTitle() : SpannableString{
        val txt = "${displayNameCommenter} แสดงความคิดเห็นใน ${bookName}"
        val boldLength = displayNameCommenter?.length ?: 0
        val spannable = SpannableString(txt)
        spannable.setSpan(ForegroundColorSpan(Color.BLACK), 0, boldLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // the book name starts after the fixed 19-character middle text
        val bookNameStart = boldLength + 19
        spannable.setSpan(ForegroundColorSpan(Color.BLACK), bookNameStart, txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The bold spans are inclusive, so text inserted at their edges also turns bold. The color
        // spans are exclusive.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, boldLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), bookNameStart, txt.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * Prefers sendingDatetime over createDate, and returns an empty string when both are null or
     * empty. If parsing yields null, 0 milliseconds is passed to formatTimeAgo.
     */
    fun getDateText() : String{
        val date = sendingDatetime ?: createDate ?: ""
        return if(date.isNotEmpty()){
            "เมื่อ ${DateUtil.formatTimeAgo(DateUtil.parseDateUs(date)?.time ?: 0)}"
        } else ""

    }
}

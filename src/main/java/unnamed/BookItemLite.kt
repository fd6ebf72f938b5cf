/*
 * Adapts a book-based notification entry for a list row. Its book fields go to
 * NotificationCommentBase, and the row reads them back as a bold title, an author and publisher
 * detail line, a relative-time label, a thumbnail path and an unread state taken from inherited
 * members. The row layout is fixed by getLayoutId.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.databinding.ObservableInt

import com.belroto.meb.R

class BookItemLite(id: Int,
                   bookTypeId: Int,
                   bookName: String,
                   subTitle: String?,
                   authorName: String?,
                   val labelName: String?,
                   imageBigUrl: String?,
                   coinUs: Int?,
                   listPrice: Int?,
                   publisherName: String?,
                   seriesName: String?,
                   aucCpRelTime: String?,
                   issueNo: Int?,
                   volNo: Int?,
                   pubYear: Int?,
                   info: String?,
                   categoryName: String?,
                   ratings: Int?,
                   reviewsCount: Int?,
                   isFreeTrial: Boolean) :
        NotificationCommentBase(id, bookTypeId, bookName, subTitle, authorName, imageBigUrl,
                coinUs, listPrice, publisherName, seriesName,
                aucCpRelTime, issueNo, volNo, pubYear, info, categoryName, ratings, reviewsCount, isFreeTrial) {

    /**
     * A new StyleSpan is made on each call, so each returned string carries its own bold span over
     * the whole book name.
     */
    fun getTitle(): SpannableString {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val bookNameStyle = SpannableString(bookName)
        bookNameStyle.setSpan(boldSpan, 0, bookName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return bookNameStyle
    }

    val detailLite: String
        get() = "$bookAuthor / $publisherWriter"

    val time: String get() = formatDateLabel()
    val thumbnailUrl: String? get() = bookThumbnailPath
    val subtitle: String get() = detailLite
    val unread: ObservableInt get() = backgroundColor



    override fun getLayoutId(): Int {
        return R.layout.recyclerview_item_notification_add_book
    }

    /**
     * The first non-null of firstPublishedDate, sendingDatetime and createDate is used, so an
     * empty firstPublishedDate gives an empty label even when later dates are set. A date that
     * fails to parse falls back to 0L before formatting.
     */
    fun formatDateLabel(): String {
        val parseDate = firstPublishedDate ?: sendingDatetime ?: createDate ?: ""
        return if (parseDate.isEmpty()) {
            ""
        } else {
            val date = DateUtil.parseDateUs(parseDate)?.time ?: 0L
            "หนังสือออกใหม่เมื่อ ${DateUtil.formatTimeAgo(date)}"
        }
    }

}

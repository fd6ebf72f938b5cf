/*
 * Holds one picked-comment row: book data, comment text, rating and display state. The rating text
 * and rating drawable are computed once, when the object is built. isTruncated and isScrolled are
 * observable flags that change later, through the delayed check in updateTruncation and the
 * listener from createScrollListener. The layout depends on see-all mode and on whether the device
 * is a tablet.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView

import androidx.databinding.ObservableBoolean

import com.belroto.meb.R
import com.belroto.meb.util.ViewUtil
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

data class PickedCommentCacheItemViewModel(
    val isSeeAllLayout: Boolean = false,
    val showDetail: Boolean = true,
    val bookId: Int? = 0,
    val bookTitle: String = "",
    val authorName: String = "",
    val bookThumbnailPath: String? = "",
    val rattingScore: Double? = 0.0,
    val ratingCount: Int? = 0,
    val comment_key: String = "",
    val maxLines: Int =
        if (ResourceUtils.isTablet(GlobalVariables.getAppContext())) {
            4
        } else {
            3
        },
    val displayName: String? = "",
    val isShowCommentDialog: Boolean = false,
    val commentText: String = "",
    val rating: Int = 0
) : BaseListItem(commentText, 0), IBaseAdapterItemWithDiffCallback {
    val commentKey: String get() = comment_key
    // Falls back to the no_rating string only when rattingScore is null; otherwise the score,
    // formatted by formatDigits with 2, is followed by the count and the rating label.
    val ratingText =
        rattingScore?.let {
            "${StringUtils.formatDigits(rattingScore, 2)} (${ratingCount} ${
                StringUtils.getLocalizedString(R.string.rating)}" +
                ")"
        } ?: LocalizationHelper.getLocalizedStringFromKey(R.string.no_rating)
    // Built from the integer rating field, not from rattingScore.
    val ratingImage: Drawable = ResourceUtils.getRatingBarImageDrawable(rating.toDouble())
    val isTruncated = ObservableBoolean(false)
    val mLinK get() = spannedResult
    val isScrolled = ObservableBoolean(false)

    override fun onText(text: String) {}

    override fun onIndentChange(value: Int) {}

    override fun onSizeChange(value: Double, thresholdChanged: Boolean) {}

    override fun getTypeface(italic: Boolean, bold: Boolean): Typeface? = null

    // Comment text, rating and display name are not compared, so a change to those alone is not a
    // content change.
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        if (item is PickedCommentCacheItemViewModel) if (
            item.bookId == bookId &&
            item.bookTitle == bookTitle &&
            item.authorName == authorName &&
            item.bookThumbnailPath == bookThumbnailPath &&
            item.ratingText == ratingText
        )
            return true
        return false
    }

    // Rows match by bookId alone, so two comments on the same book count as the same item.
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is PickedCommentCacheItemViewModel && item.bookId == this.bookId

    // The comment dialog lifts the line limit here, while collapsedMaxLines drops to 0 there.
    val effectiveMaxLines
        get() = if (isShowCommentDialog) Int.MAX_VALUE else maxLines

    val collapsedMaxLines
        get() = if (isShowCommentDialog) 0 else maxLines

    // The check compares against maxLines, not effectiveMaxLines, and runs 100 ms later on the
    // view's queue. The flag is returned at once, so it keeps its old value until then.
    fun updateTruncation(view: TextView): ObservableBoolean {
        view.postDelayed(
            {
                if (ViewUtil.isTextTruncated(view, maxLines)) {
                    isTruncated.set(true)
                } else {
                    isTruncated.set(false)
                }
            },
            100
        )
        return isTruncated
    }

    override fun getLayoutId(): Int {
        // See-all rows pick a tablet or phone layout; all other rows share one layout.
        return if (isSeeAllLayout) {
            if (ResourceUtils.isTablet(GlobalVariables.getAppContext())) {
                R.layout.recycler_item_see_all_picked_comment_tablet
            } else {
                R.layout.recycler_item_see_all_picked_comment
            }
        } else {
            R.layout.recycler_item_picked_comment_cache
        }
    }

    fun createScrollListener(scrollView: ScrollView): ViewTreeObserver.OnScrollChangedListener {
        // Scrolling more than 2 pixels counts as scrolled: scrollY 3 sets true, 2 sets false. The
        // listener has no effect until it is added to a ViewTreeObserver.
        val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if (scrollView.scrollY > 2) {

                isScrolled.set(true)
            } else {
                isScrolled.set(false)
            }
        }
        return onScrollChangedListener
    }
}

/*
 * Represents one picked comment as a list row for a data-binding adapter. It keeps the comment's
 * key and rating, builds a rating bar drawable from the rating, and picks a phone or tablet layout
 * by screen size. Its text comes from the base item's html, and the style, size, indent and text
 * callbacks do nothing.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class PickedCommentItem(
    val comment_key: String,
    position: Int = 0,
    likeCount: String?,
    selectedItem: Boolean = false,
    commentText: String,
    val rating: Int
) : BaseListItem(commentText, 0) {
    /**
     * Built once when the item is created, from the rating converted to a Double.
     */
    val ratingBarImage: Drawable = ResourceUtils.ratingBarImage(rating.toDouble())
    val selectedItem = ObservableBoolean(false)
    val commentKey: String get() = comment_key
    val text: String get() = html
    var pickedAt = CommentTime(null)

    override fun getLayoutId(): Int {
        return if(ResourceUtils.isLargeLayout(GlobalVariables.getAppContext()))  R.layout.picked_comment_tablet else R.layout.picked_comment
    }

    override fun getTypeface(isBold: Boolean, isItalic: Boolean): Typeface? {
        return null
    }

    override fun onSizeChange(ratingValue: Double, isDoubleClick: Boolean) {

    }

    override fun onIndentChange(newPosition: Int) {

    }

    override fun onText(maxDescriptionLine: String) {

    }

    /**
     * Both diff checks return false, so no two items, not even the same object, ever compare as
     * equal.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return false
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return false
    }

}

package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookCommentItem(val bookId: Int, val bookName: String, val expanded: Boolean, val index: Int, ratingValue: Int, checkedValue: Boolean) : IBaseAdapterItemWithDiffCallback {

    /**
     * Observable so the bound layout redraws when setRating changes it.
     */
    val rating = ObservableInt(ratingValue)

    fun setRating(value: Int) {
        rating.set(value)
    }

    val checked = ObservableBoolean(checkedValue)

    override fun getLayoutId() = R.layout.bookdetail_add_comment_item

    /**
     * Two BookCommentItem instances count as the same item when they share a bookId, and contents
     * match when the shown fields are equal.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is BookCommentItem && item.bookId == bookId

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is BookCommentItem &&
        item.bookName == bookName && item.expanded == expanded && item.index == index &&
        item.rating.get() == rating.get() && item.checked.get() == checked.get()
}

/*
 * Wraps a list of adapter items as one row drawn with the horizontal promotions layout;
 * areContentsTheSame returns true whatever the items, and any two such rows match.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookDetailPromotionListItem(val items: List<IBaseAdapterItemWithDiffCallback>) : IBaseAdapterItemWithDiffCallback {
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookDetailPromotionListItem
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return true
    }

    override fun getLayoutId(): Int =
        R.layout.bookdetail_promotions_horizontal
}

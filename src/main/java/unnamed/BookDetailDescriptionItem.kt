/*
 * Adapter item for a book's description text: any two such items are the same row, and their
 * contents match only when the description strings are equal.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookDetailDescriptionItem(val description: String) : IBaseAdapterItemWithDiffCallback {
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return  item is BookDetailDescriptionItem
                && item.description == description
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookDetailDescriptionItem
    }

    override fun getLayoutId() = R.layout.bookdetail_description_item
}

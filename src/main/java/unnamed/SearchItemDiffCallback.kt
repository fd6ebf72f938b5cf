/*
 * Tells a list diff whether an old and a new search row are the same item and whether their
 * content matches. When both rows pass isSameClass for a listed type, the old row's own isSameItem
 * or isSameContent decides; any other pair is settled by sameClassAs.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchItemDiffCallback(
    oldItems: List<IBaseAdapterItemViewModel>,
    newItems: List<IBaseAdapterItemViewModel>
) : ItemDiffCallback(oldItems, newItems) {

    override fun areContentsTheSame(oldItem: IBaseAdapterItemViewModel, newItem: IBaseAdapterItemViewModel): Boolean {
        return when {
            oldItem.isSameClass(newItem, HighlightedItem::class) -> {
                val oldHighlightedItem = oldItem as HighlightedItem
                oldHighlightedItem.isSameContent(newItem)
            }
            oldItem.isSameClass(newItem, BookItem::class) -> {
                val oldBookItem = oldItem as BookItem
                oldBookItem.isSameContent(newItem)
            }
            oldItem.isSameClass(newItem, SearchResultHeaderItem::class) -> {
                val oldSearchResultHeaderItem = oldItem as SearchResultHeaderItem
                oldSearchResultHeaderItem.isSameContent(newItem)
            }
            oldItem.isSameClass(newItem, SearchInputViewModel::class) -> {
                val oldSearchInputViewModel = oldItem as SearchInputViewModel
                oldSearchInputViewModel.isSameContent(newItem)
            }
            else -> {
                oldItem.sameClassAs(newItem)
            }
        }
    }

    /**
     * Only highlighted and book rows have an identity check here; header and search-input rows,
     * though content-checked above, fall to sameClassAs.
     */
    override fun areItemsTheSame(oldItem: IBaseAdapterItemViewModel, newItem: IBaseAdapterItemViewModel): Boolean {
        return when {
            oldItem.isSameClass(newItem, HighlightedItem::class) -> {
                val oldHighlightedItem = oldItem as HighlightedItem
                oldHighlightedItem.isSameItem(newItem)
            }
            oldItem.isSameClass(newItem, BookItem::class) -> {
                val oldBookItem = oldItem as BookItem
                oldBookItem.isSameItem(newItem)
            }
            else -> {
                oldItem.sameClassAs(newItem)
            }
        }
    }
}

package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchItemDiffCallback(
    oldItems: List<IBaseAdapterItemViewModel>,
    newItems: List<IBaseAdapterItemViewModel>
) : ItemDiffCallback(oldItems, newItems) {

    /**
     * Known item types compare their contents through their own isSameContent. Any other type
     * counts as unchanged whenever the classes match.
     */
    override fun areContentsTheSame(oldItem: IBaseAdapterItemViewModel, newItem: IBaseAdapterItemViewModel): Boolean {
        return when {
            isSameClass(oldItem, newItem, HighlightedItem::class) -> {
                val oldHighlightedItem = oldItem as HighlightedItem
                oldHighlightedItem.isSameContent(newItem)
            }
            isSameClass(oldItem, newItem, BookItem::class) -> {
                val oldBookItem = oldItem as BookItem
                oldBookItem.isSameContent(newItem)
            }
            isSameClass(oldItem, newItem, SearchResultHeaderItem::class) -> {
                val oldSearchResultHeaderItem = oldItem as SearchResultHeaderItem
                oldSearchResultHeaderItem.isSameContent(newItem)
            }
            isSameClass(oldItem, newItem, SearchInputViewModel::class) -> {
                val oldSearchInputViewModel = oldItem as SearchInputViewModel
                oldSearchInputViewModel.isSameContent(newItem)
            }
            else -> {
                sameClassAs(oldItem, newItem)
            }
        }
    }

    /**
     * Only highlighted items and book items have an identity check. All other types match by class
     * alone, so two items of the same type count as the same item.
     */
    override fun areItemsTheSame(oldItem: IBaseAdapterItemViewModel, newItem: IBaseAdapterItemViewModel): Boolean {
        return when {
            isSameClass(oldItem, newItem, HighlightedItem::class) -> {
                val oldHighlightedItem = oldItem as HighlightedItem
                oldHighlightedItem.isSameItem(newItem)
            }
            isSameClass(oldItem, newItem, BookItem::class) -> {
                val oldBookItem = oldItem as BookItem
                oldBookItem.isSameItem(newItem)
            }
            else -> {
                sameClassAs(oldItem, newItem)
            }
        }
    }
}

/*
 * Tells DiffUtil how to match rows between two snapshots of a tag-search list. The input,
 * load-more, not-found and tap-to-retry rows count as one item with unchanged content whenever
 * both positions hold the same one of those types, so they are kept and not rebound. Book cells
 * defer to their own BookCellItem comparisons. Any other pairing, including mixed types, reports
 * different items, which DiffUtil handles as a removal plus an insertion.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchTagItemDiffCallback : DiffUtil.Callback {
    final val oldItems: List<IBaseAdapterItemViewModel>
    final val newItems: List<IBaseAdapterItemViewModel>

    public constructor(oldItems: List<IBaseAdapterItemViewModel>, newItems: List<IBaseAdapterItemViewModel>) : super() {
        this.oldItems = oldItems
        this.newItems = newItems
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    /**
     * Indexes both lists directly, which works because DiffUtil only passes positions below the
     * sizes reported above.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if ((oldItem is SearchTagInputItemViewModel) && (newItem is SearchTagInputItemViewModel)) {
            return true
        }
        if ((oldItem is SizedLoadMoreItemViewModel) && (newItem is SizedLoadMoreItemViewModel)) {
            return true
        }
        if ((oldItem is ContentNotFoundStoreViewModel) && (newItem is ContentNotFoundStoreViewModel)) {
            return true
        }
        if ((oldItem is LocalizedTapToRetryViewModel) && (newItem is LocalizedTapToRetryViewModel)) {
            return true
        }
        if (oldItem is BookCellItem && newItem is BookCellItem) {
            return oldItem.areItemsTheSame(newItem)
        }

        return false
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so the fixed row types
     * repeat true here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if ((oldItem is SearchTagInputItemViewModel) && (newItem is SearchTagInputItemViewModel)) {
            return true
        }
        if ((oldItem is SizedLoadMoreItemViewModel) && (newItem is SizedLoadMoreItemViewModel)) {
            return true
        }
        if ((oldItem is ContentNotFoundStoreViewModel) && (newItem is ContentNotFoundStoreViewModel)) {
            return true
        }
        if ((oldItem is LocalizedTapToRetryViewModel) && (newItem is LocalizedTapToRetryViewModel)) {
            return true
        }
        if (oldItem is BookCellItem && newItem is BookCellItem) {
            return oldItem.areContentsTheSame(newItem)
        }

        return false
    }
}

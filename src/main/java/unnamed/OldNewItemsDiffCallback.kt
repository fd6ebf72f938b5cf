/*
 * DiffUtil callback comparing two item lists by position. Notification comments match by id and
 * differ in content only by read state. Load-more, retry and placeholder rows match any row of the
 * same kind. Any other pairing never matches.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class OldNewItemsDiffCallback(
        private val oldItems: List<IBaseAdapterItemViewModel>,
        private val newItems: List<IBaseAdapterItemViewModel>
) : DiffUtil.Callback() {

    /**
     * DiffUtil only asks this for pairs where areItemsTheSame is true. A change to any field
     * besides isRead therefore causes no rebind: comment 5 unread becoming comment 5 read counts
     * as a change, but an edited text does not.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is NotificationCommentBase && newItem is NotificationCommentBase) {
            oldItem.isRead == newItem.isRead
        }
        else if(oldItem is SizedLoadMoreItemViewModel && newItem is SizedLoadMoreItemViewModel) {
            true
        }
        else if (oldItem is LocalizedTapToRetryViewModel && newItem is LocalizedTapToRetryViewModel) {
            true
        }
        else{
            oldItem is PlaceholderItemViewModel && newItem is PlaceholderItemViewModel
        }

    }

    /**
     * Mixed kinds or other types return false, so DiffUtil treats them as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is NotificationCommentBase && newItem is NotificationCommentBase) {
            oldItem.id == newItem.id
        }
        else if(oldItem is SizedLoadMoreItemViewModel && newItem is SizedLoadMoreItemViewModel) {
            true
        }
        else if (oldItem is LocalizedTapToRetryViewModel && newItem is LocalizedTapToRetryViewModel) {
            true
        }
        else{
            oldItem is PlaceholderItemViewModel && newItem is PlaceholderItemViewModel
        }
    }

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size
}

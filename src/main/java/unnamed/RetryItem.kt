/*
 * List item for a tap-to-retry row of picked comments, using the tablet or the phone layout
 * depending on the flag given at construction. Both diff checks accept any other RetryItem, so
 * diffing treats two retry rows as the same unchanged item. isShowing exposes the same
 * ObservableBoolean as loading, not a copy.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class RetryItem(
    private val tablet: Boolean,
): IBaseAdapterItemWithDiffCallback {
    val loading = ObservableBoolean(false)
    val isShowing get() = loading
    val loadingState = PickedCommentCacheItemViewModel()

    override fun getLayoutId(): Int =
        if (tablet) R.layout.recycler_item_see_all_tap_to_retry_picked_comment_tablet
                else R.layout.picked_comment_tap_to_retry_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is RetryItem
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is RetryItem
    }

}

package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The tap-to-retry cell at the end of a store section whose page failed to load.
 */
class TapToRetryBookCell(val type: ViewType, val position: Int = -1) : IBaseAdapterItemWithDiffCallback {
    val state = ObservableValue(false)
    val isRetrying = ObservableBoolean(false)

    override fun getLayoutId(): Int = R.layout.store_tap_to_retry_book_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapToRetryBookCell

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapToRetryBookCell
}

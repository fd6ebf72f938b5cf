package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The tap-to-retry cell at the end of a store section whose page failed to load.
 */
class TapToRetryBookCell(val type: ViewType, val position: Int = -1) : IBaseAdapterItemWithDiffCallback {
    val isRetrying = ObservableBoolean(false)
    /** The retry in progress, under the name a tap sets it by (set true on a tap, false when the section answers). */
    val state get() = isRetrying

    override fun getLayoutId(): Int = R.layout.store_tap_to_retry_book_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapToRetryBookCell

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is TapToRetryBookCell
}

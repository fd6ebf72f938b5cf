/*
 * Adapter item for a date filter row that keeps the current mode in an observable field.
 */
package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

internal class DateFilterAdapterItem(
        currentMode: String,
        val isEnabled: Boolean
) : IBaseAdapterItemWithDiffCallback {

    val selectedDate = ObservableField(currentMode)

    /**
     * Returns the live field itself, not a snapshot of its value.
     */
    fun getCurrentMode() = selectedDate

    override fun getLayoutId(): Int = R.layout.category_date_filter_adapter_item

    /**
     * Any two DateFilterAdapterItems match both as items and in content, whatever their mode or
     * enabled flag.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
            item is DateFilterAdapterItem

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
            item is DateFilterAdapterItem
}

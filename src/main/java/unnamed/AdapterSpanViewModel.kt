/*
 * Wraps a nested RecyclerView adapter as one list item and decides how many grid columns that item
 * gets.
 */
package unnamed

import android.content.Context
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class AdapterSpanViewModel(val adapter: BindableRecyclerViewAdapter) : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId(): Int {
        return R.layout.rating_only_recyclerview
    }

    /**
     * Two wrappers count as the same item only while their adapters report equal item counts, so a
     * change in count makes the diff treat it as a new row.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is AdapterSpanViewModel && item.adapter.itemCount == adapter.itemCount

    /**
     * Contents match for any wrapper of this type, so matched items are never rebound.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is AdapterSpanViewModel

    fun getSpanCountForContext(context: Context): Int {
        // Two columns unless the context is single-column, then one.
        return if (!ResourceUtils.isSingleColumn(context)) 2 else 1
    }
}

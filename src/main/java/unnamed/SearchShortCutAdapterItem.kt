/*
 * Describes a search shortcut row in a data-bound list, with an observable keyword the layout can
 * bind to.
 */
package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Shortcut row; any other SearchShortCutAdapterItem counts as equal in both identity and content.
 */
class SearchShortCutAdapterItem: IBaseAdapterItemWithDiffCallback{
    /**
     * Starts empty. Neither diff check reads it, but as an ObservableField its updates reach a
     * bound view directly.
     */
    val keyword = ObservableField("")

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SearchShortCutAdapterItem
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SearchShortCutAdapterItem
    }

    /**
     * The layout the adapter inflates for this row.
     */
    override fun getLayoutId(): Int {
        return R.layout.search_short_cut_adapter_item
    }
}

/*
 * Store main shortcut layout item that copies the given items into a new mutable list, so later
 * changes to the caller's list are not seen.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class StoreMainShortcutAdapterItem(
        items: List<IBaseAdapterItemWithDiffCallback> = ArrayList(),
        payload: Any? = null
) : FlowLayoutItem(items.toMutableList(), payload) {
    override fun getLayoutId() = R.layout.store_main_shortcut_adapter_item
}

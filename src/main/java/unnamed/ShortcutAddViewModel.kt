/*
 * Single add-shortcut list row; any two instances count as the same item with the same contents,
 * so the diff never rebinds it.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class ShortcutAddViewModel() : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId() = R.layout.store_setting_add_shortcut_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is ShortcutAddViewModel

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback) = item is ShortcutAddViewModel
}

/*
 * Holds a mutable list of adapter items and inflates one data-bound view per item for a
 * FlowLayout, passing an optional shared payload to each binding. For diffing, any two
 * FlowLayoutItem instances count as the same item, but their content never counts as equal, so a
 * diff always reports it as changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belroto.meb.R
import com.belroto.meb.view.FlowLayout
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

open class FlowLayoutItem(
    val item: MutableList<IBaseAdapterItemWithDiffCallback> = mutableListOf(),
    var payload: Any? = null
) : IBaseAdapterItemWithDiffCallback {

    /**
     * Replaces the contents in place and keeps the same list instance; passing this.item itself
     * clears it first and leaves it empty.
     */
    fun replaceItems(items: List<IBaseAdapterItemWithDiffCallback>) {
        this.item.clear()
        this.item.addAll(items)
    }

    fun getViewList(view: FlowLayout) = inflateViews(view)

    fun inflateViews(view: FlowLayout): List<View> {
        // Every call inflates new views without attaching them; the FlowLayout supplies only the
        // context and the layout params.
        return item.map {
            val binding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(view.context),
                    it.getLayoutId(), view, false
                )
            // 56 and 29 are the generated binding variable ids for the item and the payload
            binding.setVariable(56, it)
            // The payload is bound only when it is non-null, so a null payload leaves that
            // variable at its binding default.
            payload?.also { payload ->
                binding.setVariable(29, payload)
            }
            return@map binding.root
        }
    }

    override fun getLayoutId(): Int = R.layout.flow_layout_adapter_item

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is FlowLayoutItem
    }


    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return false
    }
}

/*
 * Every row shares one layout id, so there is a single view type. The item is bound and the click
 * handler set together in onBindViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of a popup list, each inflated from itemLayoutId and bound to its item as viewModel; a
 * tap goes to the listener with the row's position.
 */
class ListPopupAdapter(private val itemLayoutId: Int, private val items: List<DialogItemViewModel>) :
    RecyclerView.Adapter<ListPopupAdapter.ItemHolder>() {

    /**
     * Null until set; until then, taps are ignored.
     */
    private var listener: ListItemClickListener? = null

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: ListItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), itemLayoutId, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.binding.setVariable(VIEW_MODEL, items[position])
        // Applies the item now instead of on the next frame, so a recycled row never shows its
        // previous item.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // Read at tap time, so a row that has moved reports its current position. NO_POSITION,
            // for a removed or not-yet-laid-out row, sends nothing.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) listener?.onItemClick(current)
        }
    }

    private companion object {
        /**
         * The variable id that the row layouts must declare; for a layout without it, setVariable
         * returns false and the row stays unbound.
         */
        const val VIEW_MODEL = 56
    }
}

package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R

/**
 * The rows of a list dialog; viewType is the row layout (0 takes the default popup row), each row
 * bound to its item as viewModel. A tap goes to the click listener with the row's position.
 */
class DialogItemAdapter(private val viewType: Int, private val items: List<DialogItemViewModel>?) :
    RecyclerView.Adapter<DialogItemAdapter.ItemHolder>() {

    private var itemClickListener: ListItemClickListener? = null

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemClickListener(listener: ListItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Marks the row at position selected and the others not.
     */
    fun selectItem(position: Int) {
        items?.forEachIndexed { index, item -> item.selected = index == position }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        if (viewType != 0) viewType else R.layout.recycler_item_default_list_popup_layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.binding.setVariable(VIEW_MODEL, items?.get(position))
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(current)
        }
    }

    private companion object {
        const val VIEW_MODEL = 56
    }
}

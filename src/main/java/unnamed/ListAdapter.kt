/*
 * Shows a RecyclerView list of item view models, using each item's layout id as its view type so
 * that onCreateViewHolder can inflate that layout through data binding and the holder can hand the
 * item to the binding. updateItems refills the held list in place. The first fill adds everything
 * and refreshes the whole list. Later fills compute a DiffUtil result against the old contents,
 * swap the contents, and then dispatch only the changes.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.view.Listable
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

open class ListAdapter(
    private var adapterItem: MutableList<IBaseAdapterItemViewModel>
) : RecyclerView.Adapter<ListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        holder.bind(adapterItem[index])
    }

    override fun getItemCount(): Int {
        return adapterItem.size
    }

    override fun getItemViewType(index: Int) = adapterItem[index].getLayoutId()

    /**
     * The held list is the same MutableList object the constructor received, so this method
     * changes the caller's list too.
     */
    fun updateItems(items: List<IBaseAdapterItemViewModel>) {
        if (this.adapterItem.isEmpty()) {
            this.adapterItem.addAll(items)
            notifyDataSetChanged()
        } else {
            // The diff has to be calculated before clear(), because ListDiffCallback still reads
            // the old contents.
            val diffResult = DiffUtil.calculateDiff(ListDiffCallback(this.adapterItem, items))
            // The copy keeps the new items if items is the held list itself, which clear() would
            // otherwise empty before addAll.
            val newItems = items.toList()
            this.adapterItem.clear()
            this.adapterItem.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Subclasses can override this to wrap the inflated binding in their own holder type.
     */
    open fun createViewHolder(binding: ViewDataBinding) = ViewHolder(binding)

    @SuppressLint("WrongConstant")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the item's layout id, so the binding is inflated through DataBindingUtil
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return createViewHolder(binding)
    }

    open class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(viewModel: Listable) {
            // data-binding variable id
            binding.setVariable(56, viewModel)
        }
    }
}

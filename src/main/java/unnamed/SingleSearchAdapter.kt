/*
 * Shows item view models in a RecyclerView. Each item's layout id serves as its view type, so
 * onCreateViewHolder can inflate that layout through data binding. Every bound holder also gets
 * the search presenter. updateItems replaces the list, diffing against the old contents once there
 * are any.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.search.StoreSingleSearchPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SingleSearchAdapter(
    private val presenter: StoreSingleSearchPresenter,
) : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * updateItems copies the incoming elements into this list, so later changes to the caller's
     * list don't reach the adapter.
     */
    private val currentItems = mutableListOf<IBaseAdapterItemViewModel>()

    override fun getItemCount(): Int {
        return currentItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return currentItems[position].getLayoutId()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(item = currentItems[position], presenter = presenter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)

        return BindingViewHolder(binding = binding)
    }

    fun updateItems(items: List<IBaseAdapterItemViewModel>) {
        // With no old items there is nothing to diff, so the list is filled and fully refreshed; a
        // later empty list still goes through the diff.
        if (currentItems.isEmpty()) {
            currentItems.addAll(elements = items)
            notifyDataSetChanged()
        } else {
            // The diff must be computed before currentItems is replaced, because the callback
            // reads the old list.
            val diffUtilCallback = SearchItemDiffCallback(currentItems, items)
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)

            currentItems.clear()
            currentItems.addAll(elements = items)
            // Dispatch only after currentItems holds the new items, so callbacks see the new count.
            diffResult.dispatchUpdatesTo(this)
        }
    }
}

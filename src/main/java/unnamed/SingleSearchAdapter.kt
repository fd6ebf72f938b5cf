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

    private val data2 = mutableListOf<IBaseAdapterItemViewModel>()

    override fun getItemCount(): Int {
        return data2.size
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return data2[position].getLayoutId()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(item = data2[position], presenter = presenter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)

        return BindingViewHolder(binding = binding)
    }

    /**
     * The first fill skips diffing because there is nothing to compare against; later fills
     * animate only what changed.
     */
    fun updateItems(items: List<IBaseAdapterItemViewModel>) {
        if (data2.isEmpty()) {
            data2.addAll(elements = items)
            notifyDataSetChanged()
        } else {
            // The diff must be computed before data2 is replaced, because the callback reads the
            // old list.
            val diffUtilCallback = SearchItemDiffCallback(data2, items)
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)

            data2.clear()
            data2.addAll(elements = items)
            // Dispatch only after data2 holds the new items, so the callbacks see the new count.
            diffResult.dispatchUpdatesTo(this)
        }
    }
}

/*
 * Shows item view models in a RecyclerView. Each row is inflated from the layout its item reports
 * and bound with the search presenter. Assigning items redraws the whole list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class CategoryGroupsAdapter(private val presenter: AdvanceSearchCategoryGroupsPresenter) : RecyclerView.Adapter<BindingViewHolder>() {

    var items: List<IBaseAdapterItemViewModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], presenter)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout id serves as the view type, so onCreateViewHolder receives it directly as the
     * layout to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getLayoutId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                layoutId, parent, false)
        return BindingViewHolder(binding)
    }

}

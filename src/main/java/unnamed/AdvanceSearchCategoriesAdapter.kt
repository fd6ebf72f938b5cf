/*
 * Shows advance-search category rows in a RecyclerView. Each item's layout id doubles as its view
 * type, so onCreateViewHolder inflates exactly that layout through data binding. Every holder is
 * bound with its item and the shared presenter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.search.categories.AdvanceSearchCategoriesPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class AdvanceSearchCategoriesAdapter(private val presenter: AdvanceSearchCategoriesPresenter) : RecyclerView.Adapter<AdvanceSearchCategoryViewHolder>() {

    /**
     * Assigning a list redraws every row, with no change animations; assign it on the main thread,
     * since RecyclerView expects notify calls there.
     */
    var items: List<IBaseAdapterItemViewModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(viewHolder: AdvanceSearchCategoryViewHolder, position: Int) {
        viewHolder.bind(items[position], presenter)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getLayoutId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvanceSearchCategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The view type here is the layout id returned by getItemViewType.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)

        return AdvanceSearchCategoryViewHolder(binding)
    }
}

/*
 * Feeds a RecyclerView from a list of item view models. Each item's layout id serves as its view
 * type, and that layout is inflated through data binding into a NotificationViewHolder that also
 * gets the presenter. setItems replaces the whole list and refreshes everything when the list was
 * empty or the load is lazy. Otherwise it diffs the old list against the new one so that only the
 * changes are dispatched.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.notification.list.NotificationPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class NotificationAdapter(private val presenter: NotificationPresenter) : RecyclerView.Adapter<NotificationViewHolder>() {

    private var items: List<IBaseAdapterItemViewModel> = emptyList()

    fun setItems(items: List<IBaseAdapterItemViewModel>, isLazyLoad: Boolean) {
        if (this.items.isEmpty()) {
            this.items = items
            notifyDataSetChanged()
        } else {
            if(isLazyLoad) {
                this.items = items
                notifyDataSetChanged()
            }else{
                // The diff is computed while this.items still holds the old list. The list is
                // swapped before dispatch so that getItemCount reports the new size when the
                // updates arrive.
                val result = DiffUtil.calculateDiff(OldNewItemsDiffCallback(this.items, items))
                this.items = items
                result.dispatchUpdatesTo(this)
            }

        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The layout id returned here comes back as viewType in onCreateViewHolder, where it is
        // inflated as the layout resource.
        return items[position].getLayoutId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false), presenter)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        return holder.bind(items[position])
    }


}

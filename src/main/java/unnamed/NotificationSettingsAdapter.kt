/*
 * RecyclerView adapter for the notification settings list. Each item's layout id doubles as its
 * view type. onCreateViewHolder inflates that layout through data binding, and onBindViewHolder
 * hands the item and the presenter to the holder. setItems replaces the whole list and redraws it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.notification.settings.NotificationSettingsContract.NotificationSettingsPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class NotificationSettingsAdapter(private val presenter: NotificationSettingsPresenter) :
    RecyclerView.Adapter<NotificationSettingsViewHolder>() {
    private var items: List<IBaseAdapterItemViewModel> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSettingsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.getContext())
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, viewType, parent, false)
        return NotificationSettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationSettingsViewHolder, position: Int) {
        holder.bind(items[position], presenter)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it directly, and
     * items with the same layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getLayoutId()
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show only after another
     * notify. notifyDataSetChanged rebinds every row without item animations.
     */
    fun setItems(items: List<IBaseAdapterItemViewModel>) {
        this.items = items
        notifyDataSetChanged()
    }
}

/*
 * Holder that puts the presenter and its row item into a generic data binding.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.notification.list.NotificationPresenter

class NotificationViewHolder(
    private val binding: ViewDataBinding,
    private val presenter: NotificationPresenter
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Any) {
        binding.setVariable(29, presenter)
        binding.setVariable(56, item)
        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // the previous item.
        binding.executePendingBindings()
    }
}

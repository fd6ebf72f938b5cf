package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class NotificationSettingsViewHolder constructor(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Bindings run immediately so the row is filled before it is shown.
     */
    fun bind(item: Any, presenter: Any) {
        // generated binding variable ids for the item and the presenter
        binding.setVariable(56, item)
        binding.setVariable(29, presenter)
        binding.executePendingBindings()
    }
}

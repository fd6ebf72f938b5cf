package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds any item and presenter to one layout through generic binding variables.
 */
class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Any, presenter: Any) {
        // binding variable ids of the item and the presenter
        binding.setVariable(56, item)
        binding.setVariable(29, presenter)
        // Applies the bindings now so the recycled view never shows stale data.
        binding.executePendingBindings()
    }
}

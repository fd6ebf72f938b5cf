package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Any, presenter: Any) {
        // binding variable ids
        binding.setVariable(29, presenter)
        binding.setVariable(56, item)
        // Applies the bindings at once so a recycled holder never shows stale data.
        binding.executePendingBindings()
    }
}

package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the single search list: binds its view model and the presenter, then runs the bindings
 * at once.
 */
class BindingViewHolder3(itemView: ViewDataBinding) : RecyclerView.ViewHolder(itemView.root) {
    private val binding = itemView

    fun bind(viewModel: Any, presenter: Any) {
        binding.setVariable(56, viewModel)
        binding.setVariable(29, presenter)
        binding.executePendingBindings()
    }
}

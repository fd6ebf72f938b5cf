package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class AdvanceSearchCategoryViewHolder(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Sets both variables, then binds at once so the row shows fresh data before drawing.
   */
  fun bind(item: Any, presenter: Any) {
    // binding variable ids of the item and its presenter
    binding.setVariable(56, item)
    binding.setVariable(29, presenter)
    binding.executePendingBindings()
  }
}

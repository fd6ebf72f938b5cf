package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * For lists whose items say nothing of their own identity: an item stays in place only when the
 * new list holds an equal one.
 */
class ListDiffCallback(
    oldItems: List<IBaseAdapterItemViewModel>,
    newItems: List<IBaseAdapterItemViewModel>
) : ItemDiffCallback(oldItems, newItems) {
    override fun areItemsTheSame(oldItem: IBaseAdapterItemViewModel, newItem: IBaseAdapterItemViewModel) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: IBaseAdapterItemViewModel, newItem: IBaseAdapterItemViewModel) =
        oldItem == newItem
}

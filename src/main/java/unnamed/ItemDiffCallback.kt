/*
 * Gives DiffUtil a base callback over two lists of adapter item view models. The overrides that
 * take positions look up the items at those indices and pass them to the abstract checks that take
 * items, which subclasses supply. Subclasses can build those checks on the two class-comparison
 * helpers.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import kotlin.reflect.KClass

abstract class ItemDiffCallback(
        val oldItems: List<IBaseAdapterItemViewModel>,
        val newItems: List<IBaseAdapterItemViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

    abstract fun areItemsTheSame(
            oldItem: IBaseAdapterItemViewModel,
            newItem: IBaseAdapterItemViewModel
    ): Boolean

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

    abstract fun areContentsTheSame(
            oldItem: IBaseAdapterItemViewModel,
            newItem: IBaseAdapterItemViewModel
    ): Boolean

    /**
     * True only when both items are exactly of clazz, because KClass equality is exact, so a
     * subclass of clazz does not match.
     */
    fun <T : Any> IBaseAdapterItemViewModel.isSameClass(
        anotherItem: IBaseAdapterItemViewModel,
        clazz: KClass<T>
    ) = (this::class == anotherItem::class && this::class == clazz)

    fun IBaseAdapterItemViewModel.sameClassAs(anotherItem: IBaseAdapterItemViewModel) =
        this::class == anotherItem::class
}

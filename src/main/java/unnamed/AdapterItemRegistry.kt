/*
 * Contract for adding and removing nullable, diff-aware adapter items.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

interface AdapterItemRegistry {
    fun addItem(item: IBaseAdapterItemWithDiffCallback?)
    fun removeItem(item: IBaseAdapterItemWithDiffCallback?)
}

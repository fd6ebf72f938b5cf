package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Lets a presenter drive a list view without holding the adapter.
 */
interface ListViewCallback {

    /**
     * Update listview with current data
     */
    fun refresh()

    /**
     * Set listview data
     */
    fun setItems(items: List<IBaseAdapterItemViewModel>)

    /**
     * Update selected sort menu item
     */
    fun setSortOrder(order: CategoriesModel)
}

package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Lets a presenter drive a list view without holding the adapter.
 */
interface ListViewCallback {

    /**
     * Leave this screen
     */
    fun closeScreen()

    /**
     * Set listview data
     */
    fun setItems(items: List<IBaseAdapterItemViewModel>)

    /**
     * Bind the categories model
     */
    fun bindViewModel(model: CategoriesModel)
}

/*
 * An adapter item with no data of its own that only names the layout for an invalid-length search.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Search invalid length recyclerview ViewModel
 * **/
class SearchInvalidLengthItemViewModel : IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int =
        R.layout.recyclerview_item_search_invalid_length
}

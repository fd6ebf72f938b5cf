/*
 * Adapter item holding one collection's id and name for the select-collection list layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class CollectionItemViewModel(val collectionId: Int, val collectionName: String) : IBaseAdapterItemViewModel{
    override fun getLayoutId(): Int = R.layout.dialog_manage_book_recyclerview_item_select_collection
}

/*
 * Adapter item that only supplies the layout resource for the create-collection row.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class CreateCollectionItem: IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int {
        return R.layout.dialog_manage_book_recyclerview_item_create_collection
    }

}

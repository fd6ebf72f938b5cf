/*
 * Adapter item that only supplies the search not-found row layout and holds no data.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchNotFoundItemViewModel: IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int {
        return R.layout.recyclerview_item_search_not_found
    }

}

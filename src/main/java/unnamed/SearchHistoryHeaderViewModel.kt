/*
 * A header row for the search history list that supplies only its layout id.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchHistoryHeaderViewModel : IBaseAdapterItemViewModel {
    override fun getLayoutId() = R.layout.recyclerview_item_search_history_header
}

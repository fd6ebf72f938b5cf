/*
 * Search tag input cell bound to store_search_tag_input_item, with an observable selected flag
 * that starts false.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchTagInputItemViewModel : IBaseAdapterItemViewModel {

    val selected: ObservableBoolean = ObservableBoolean(false)

    override fun getLayoutId(): Int = R.layout.store_search_tag_input_item
}

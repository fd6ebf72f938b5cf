/*
 * One selectable content-type option in the advanced search list, holding its type and label with
 * an observable selected flag starting at defaultValue.
 */
package unnamed

import androidx.databinding.ObservableBoolean

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchContentTypeItemViewModel(
    val type: ContentType,
    val label: String,
    defaultValue: Boolean
) : IBaseAdapterItemViewModel {
    val selectedState = ObservableBoolean(defaultValue)

    override fun getLayoutId(): Int = R.layout.recyclerview_item_advance_search_select_content_type
}

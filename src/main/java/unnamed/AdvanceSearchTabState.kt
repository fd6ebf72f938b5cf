/*
 * Holds one advanced-search tab's state: its name, chosen content type, and an observable section
 * list and adapter for data binding, shown with a fixed layout.
 */
package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter

class AdvanceSearchTabState(
    val tabName: String,
    selectedType: ContentType,
) {
    var selectedType = selectedType
    val sections = ObservableField<List<SearchContentTypeItemViewModel>>()
    val adapter = ObservableField<BindableRecyclerViewAdapter>()
    val layoutId = R.layout.fragment_advance_search_select_content_type
}

/*
 * List item model for a horizontal row: a nested adapter, which stays null until assigned, and a
 * title, which starts empty.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class HorizontalListItemViewModel : IBaseAdapterItemViewModel {
    var adapter: BindableRecyclerViewAdapter? = null
    var title: String = ""

    override fun getLayoutId() = R.layout.reader_end_of_book_horizontal_list_layout
}

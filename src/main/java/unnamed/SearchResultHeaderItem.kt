/*
 * Header row for search results with a fixed layout. Two headers count as the same item, and as
 * the same content, only when their values are equal.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchResultHeaderItem(val value: Int) : IBaseAdapterItemViewModel{
    override fun getLayoutId(): Int {
        return R.layout.recyclerview_item_search_result_header
    }

    fun isSameItem(anotherItem: IBaseAdapterItemViewModel): Boolean {
        if (anotherItem !is SearchResultHeaderItem) {
            return false
        }
        return value == anotherItem.value
    }

    fun isSameContent(anotherItem: IBaseAdapterItemViewModel) = isSameItem(anotherItem)
}

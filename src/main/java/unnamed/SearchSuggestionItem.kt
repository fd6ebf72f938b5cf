/*
 * Suggestion row view model with two equality checks: content equality compares text and highlight
 * flag, and item identity also needs the same search keyword. textSpan is never compared, and any
 * other item type compares unequal.
 */
package unnamed

import android.text.Spannable
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchSuggestionItem(val text: String, val highlighted:Boolean, val textSpan:CharSequence, val searchKeyword: String): IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int = R.layout.recyclerview_item_search_suggestion

    fun hasSameContent(anotherItem: IBaseAdapterItemViewModel): Boolean {
        if (anotherItem !is SearchSuggestionItem) {
            return false
        }

        return text == anotherItem.text && highlighted == anotherItem.highlighted
    }

    fun isSameWithKeyword(anotherItem: IBaseAdapterItemViewModel): Boolean {
        if (anotherItem !is SearchSuggestionItem) {
            return false
        }

        return text == anotherItem.text && highlighted == anotherItem.highlighted && searchKeyword == anotherItem.searchKeyword
    }

    fun isSameContent(anotherItem: IBaseAdapterItemViewModel) = hasSameContent(anotherItem)

    /**
     * Two rows that differ only in keyword therefore count as the same content but as different
     * items.
     */
    fun isSameItem(anotherItem: IBaseAdapterItemViewModel) = isSameWithKeyword(anotherItem)
}

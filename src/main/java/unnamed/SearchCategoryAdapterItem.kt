/*
 * An adapter item for one search category; its selection lives in an observable boolean seeded
 * from the constructor, while data-class equality uses only name, id and initialSelected.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

data class SearchCategoryAdapterItem(
    val name: String,
    val id: Int,
    private val initialSelected: Boolean
): IBaseAdapterItemViewModel {
    val selected = ObservableBoolean(initialSelected)

    override fun getLayoutId(): Int =
        com.belroto.meb.R.layout.recyclerview_item_search_category

    /**
     * An id of 0 marks the all-categories entry.
     */
    fun isAllCategory() = id == 0

    fun isSelected() = selected.get()

}

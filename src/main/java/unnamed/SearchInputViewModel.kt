/*
 * Backs the search-input row of a recycler list. The text lives in an observable field, and a
 * callback registered at construction keeps clearVisible in step with it. Because of that, clear
 * and setSearch both update whether the clear control shows.
 */
package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SearchInputViewModel : IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int {
        return R.layout.recyclerview_item_search_input
    }

    val isLoading = ObservableBoolean(false)

    val searchField = ObservableField<String>()

    /**
     * Reads a null field as the empty string.
     */
    val search: String get() { return searchField.get() ?: "" }

    val clearVisible = ObservableBoolean(false)

    init {
        searchField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observable = sender as ObservableField<String>
                val res = observable.get()
                // Typing "ab" sets clearVisible to true, and clear() stores "" and sets it back to
                // false, as a null value also does.
                clearVisible.set((res != null && res.isNotEmpty()))
            }
        })
    }

    fun clear() {
        searchField.set("")
    }

    fun setSearch(search: String) {
        this.searchField.set(search)
    }

    /**
     * Two items count as the same only when both are search inputs with equal text; isLoading is
     * not compared.
     */
    fun isSameContent(anotherItem: IBaseAdapterItemViewModel): Boolean {
        if (anotherItem is SearchInputViewModel) {
            return search.equals(anotherItem.search)
        }
        return false
    }
}

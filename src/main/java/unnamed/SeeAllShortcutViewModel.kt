/*
 * Keeps the search text for a see-all shortcut list, mirrors whether it is non-blank into
 * hasQuery, and forwards every change to the presenter.
 */
package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.store.shortcut.seeallshortcut.ISeeAllShortcutPresenter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel

class SeeAllShortcutViewModel(
    presenter: ISeeAllShortcutPresenter?
) : BaseRecyclerViewFragmentViewModel() {

    val query: ObservableField<String> = ObservableField("")

    /**
     * Starts false to match the empty initial query, because the callback fires only on later
     * changes.
     */
    val hasQuery: ObservableBoolean = ObservableBoolean(false)

    init {
        query.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val query = (sender as ObservableField<String>).get()
                hasQuery.set(!query.isNullOrBlank())
                // A null query is sent as an empty string; with a null presenter only hasQuery
                // changes.
                presenter?.onSearchTextChanged(this@SeeAllShortcutViewModel.query.get() ?: "")
            }
        })
    }
}

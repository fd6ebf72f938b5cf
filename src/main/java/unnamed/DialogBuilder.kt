/*
 * Builds a title dialog that lists action items in a recycler view, wiring one presenter into the
 * adapter, the dialog data and the built fragment.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel

class DialogBuilder<T> : TitleDialogFragment.Builder() {
    var presenter: DataCallback<T>? = null

    /**
     * Keeps the presenter for build, lays the items out with R.layout.dialog_action, and returns
     * this for chaining.
     */
    fun bindItems(adapterItems: List<DialogActionItem<T>>, presenter: DataCallback<T>?): DialogBuilder<T> {
        this.presenter = presenter

        val adapter = BindableRecyclerViewAdapter()
        adapter.setPresenter(presenter)
        adapter.updateItems(adapterItems)
        val rootModel = BindableRecyclerviewRootModel(adapter)

        setData(rootModel, R.layout.dialog_action, presenter)

        return this
    }

    override fun build(): TitleDialogFragment {
        return super.build().also {
            // Hands the built fragment to the presenter's onError; skipped when no presenter was
            // bound.
            presenter?.onError(it)
        }
    }
}

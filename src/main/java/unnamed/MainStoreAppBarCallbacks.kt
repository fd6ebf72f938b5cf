/*
 * Adds back, search and more-menu handlers to the main store app bar presenter.
 */
package unnamed

import com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter

interface MainStoreAppBarCallbacks : IMainStoreAppBarPresenter {
    fun onBack()

    fun onSearch()

    fun onMore()
}

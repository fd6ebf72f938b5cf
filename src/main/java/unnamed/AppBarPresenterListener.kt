/*
 * Adds app bar update from PageCallbacks and clearing to the store app bar presenter.
 */
package unnamed

import com.belroto.meb.store.mainstore.presenter.IMainStoreAppBarPresenter

/**
 * AppBarのPresenterを操作するためのインターフェース
 */
interface AppBarPresenterListener : IMainStoreAppBarPresenter {
    fun updateAppBar(pageCallbacks: PageCallbacks)
    fun clearAppBar()
}

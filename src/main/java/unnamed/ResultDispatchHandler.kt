/*
 * Hands each optional part of a combined library sync result to the manager, and handles each part
 * on its own. Action history triggers a refresh, themes go to the theme manager, collections are
 * parsed and reloaded, book data continues into syncBookUpdates, and search bundles go to their
 * handler objects. Only the my-books part reaches onResult, either directly as a failure or
 * through syncBookUpdates.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2
import unnamed.MyLibrarySyncClient

class ResultDispatchHandler(
    private val manager: MyBookManager,
    private val source: Int,
    private val other: SyncMyBooksIncremental2.Data?,
    private val onResult: (Any?) -> Unit,
) : (MyLibrarySyncClient.SyncResults) -> Unit {

    override fun invoke(result: MyLibrarySyncClient.SyncResults) {
        val results: MyLibrarySyncClient.SyncResults = result

        results.actionHistoryResult?.onSuccess(object : (Boolean) -> Unit {
            override fun invoke(success: Boolean) {
                manager.refresh()
            }
        })

        results.themesResult?.onSuccess(object : (UserGetMyThemesData) -> Unit {
            override fun invoke(data: UserGetMyThemesData) {
                manager.themeManager.handleUserThemes(data)
                // themesLoaded is set only after handleUserThemes has run.
                manager.themesLoaded = true
            }
        })

        // The elvis reload runs when the chain yields null, as when collectionsResult is null, so
        // collections are still reloaded without a collections response.
        results.collectionsResult?.onSuccess(object : (String) -> Unit {
            override fun invoke(data: String) {
                manager.handleSyncResult(manager.collectionManager.parse(data))
                manager.collectionManager.reload()
            }
        }) ?: manager.collectionManager.reload()

        // If the chain yields null, as with no myBooksResult, a ConnectionTimeOut failure is
        // reported so onResult is still called.
        results.myBooksResult?.onSuccess(object : (SyncMyBooksIncremental2.Data) -> Unit {
            override fun invoke(data: SyncMyBooksIncremental2.Data) {
                manager.syncBookUpdates(source, other, data, onResult)
            }
        })?.onFail(object : (SyncMyBooksIncremental2.Failure) -> Unit {
            override fun invoke(failure: SyncMyBooksIncremental2.Failure) {
                // On this failure path the state returns to idle before the error is reported.
                manager.setSyncState(SyncState.IdleState, hasBooks = manager.books.isNotEmpty())
                GlobalVariables.logCheck("MyBookManager sync finished with failure multiple request syncMyBookResult")
                onResult(failure.toSyncError().asFailure())
            }
        }) ?: onResult(SyncMyBooksIncremental2.Failure.ConnectionTimeOut.toSyncError().asFailure())

        // A missing searchBundleResult has no fallback and is ignored.
        results.searchBundleResult?.onSuccess(SearchBundleHandler)?.onFail(SearchBundleErrorHandler)
    }
}

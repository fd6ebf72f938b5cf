/*
 * Runs one step of the my-books sync as a suspend extension of MyBookManager. It first advances
 * the sync state. It then fetches one later page or, for page 1, starts the full multi-request
 * sync. Success goes to processSyncPage or ResultDispatchHandler. Failure resets the state to idle
 * and passes the failure to callback.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2

internal suspend fun MyBookManager.syncCoroutine(
    page: Int,
    syncParam: SyncMyBooksIncremental2.Data,
    callback: Function1
) {
    val syncMode = this.syncMode
    // A state already in progress or range is left as is. Otherwise, sync mode 0 enters a fresh
    // RangeState and any other mode enters ReadyState.
    if (syncState !is SyncState.ProgressState) {
        if (syncState !is SyncState.RangeState) {
            val nextState =
                if (syncMode != 0) SyncState.ReadyState else SyncState.RangeState()
            setSyncState(nextState, hasBooks = !getOrLoadBookMap().isEmpty())
        }
    }

    if (page != 1) {
        GlobalVariables.logCheck("MyBookManager sync page $page")

        val result = SyncMyBook().syncMyBooks(page)
        result
            .onSuccess { processSyncPage(page, syncParam, it, callback) }
            .onFail { failure ->
                setSyncState(SyncState.IdleState, hasBooks = !getOrLoadBookMap().isEmpty())
                GlobalVariables.logCheck("MyBookManager sync finished with failure syncMyBookResult")
                val asFailure = failure.toFailure()
                callback(asFailure.asFailure())
            }

        return
    }

    GlobalVariables.logCheck("MyBookManager start syncing...")

    val client = MyLibrarySyncClient()
    val syncEnabled = isSyncEnabled
    val keys = optKeys
    val user = userManager.currentUser
    // Store data is requested when there is no user or the user's grade level is nonzero, and the
    // store manager is enabled.
    val includeStore = (user == null || user.getGradeLevel() != 0) && ManagerRegistry.getStoreManager().isEnabled

    // the first argument keeps its default value
    val result = client.syncMultipleRequests(
        syncMode = syncMode,
        isSyncEnabled = syncEnabled,
        optKeys = keys,
        includeStore = includeStore
    )
    result
        .onSuccess(ResultDispatchHandler(this, page, syncParam, callback))
        .onFail { failure ->
            setSyncState(SyncState.IdleState, hasBooks = !getOrLoadBookMap().isEmpty())
            GlobalVariables.logCheck("MyBookManager sync finished with failure multiple request")
            val asFailure = failure.toFailure()
            callback(asFailure.asFailure())
        }
}

/*
 * Decides whether a book's sample can be fetched and reports progress through one callback that
 * may fire several times. checkSample tests local ownership, the adult flag, file type support and
 * connectivity, emitting Idle before the last two checks and Checking before the web request. A
 * successful request emits Downloading, syncs the local book list, and maps the sync outcome to a
 * final SampleState.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.StoreAPI

class SampleBookChecker {

    fun checkSample(bookDetail: BookDetail, callback: (SampleState) -> Unit) {
        // Books already in the local list stop here: a hidden one yields Stored.Available, any
        // other yields NotOwned, and no request is made.
        if (ManagerRegistry.myBookManager.hasBook(bookDetail.bookId)) {
            if (ManagerRegistry.myBookManager.isHidden(bookDetail.bookId)) {
                callback.invoke(SampleState.Failed.Restricted.Stored.Available)
            } else {
                callback.invoke(SampleState.Failed.Restricted.NotOwned)
            }
            return
        }

        if (bookDetail.adultOnly) {
            val user = ManagerRegistry.userManager.getCurrentUser()
            // The adult block applies only when a current user exists and is marked not adult;
            // with no user the check passes.
            if (user != null && !user.isAdult) {
                callback.invoke(SampleState.Failed.Fail(ScreenState.Idle))
                return
            }
        }

        callback.invoke(SampleState.Idle)

        if (!AlertDialogHelper.isFileTypeSupported(bookDetail.fileType, bookDetail.hasStruct)) {
            callback.invoke(SampleState.Failed.Fail(ScreenState.Loading))
            return
        }

        if (!ConnectivityUtils.isConnected()) {
            callback.invoke(SampleState.Failed.Fail(ScreenState.Empty))
            return
        }

        callback.invoke(SampleState.Busy.Checking)

        StoreAPI.requestSampleBookViaWeb(bookDetail.bookId, ManagerRegistry.userManager.getToken() ?: "", {
            callback.invoke(SampleState.Busy.Downloading)
            ManagerRegistry.myBookManager.sync(false) {
                // The checks run in order: a sync failure wins, then Syncing when the book reports
                // more than zero files, then the same hidden test as the early ownership branch.
                callback.invoke(it.failure?.let { error ->
                    SampleState.Failed.Restricted.Stored.SyncFailure(error)
                } ?: SampleState.Failed.Restricted.Stored.Syncing.takeIf {
                    (bookDetail.bookFileCount > 0)
                } ?: if (ManagerRegistry.myBookManager.isHidden(bookDetail.bookId)) {
                    SampleState.Failed.Restricted.Stored.Available
                } else {
                    SampleState.Failed.Restricted.NotOwned
                })
            }
        }, { error ->
            callback.invoke(SampleState.Failed.Fail(error))
        })

    }

    sealed class SampleState {
        sealed class Busy : SampleState() {
            object Downloading : Busy()
            object Checking : Busy()
        }

        sealed class Failed : SampleState() {
            data class Fail(val getSampleError: ScreenState) : Failed()

            sealed class Restricted : Failed() {
                object NotOwned : Restricted()

                sealed class Stored : Restricted() {
                    class SyncFailure(val syncError: SyncError) : Stored()
                    object Syncing : Stored()
                    object Available : Stored()
                }
            }
        }

        object Idle : SampleState()
    }
}

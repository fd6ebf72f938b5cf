/*
 * Finishes an incremental book sync by folding its book-list result. A failure string is reported
 * as SyncError.Failed, and success turns the sync data into a sync result. Either branch returns
 * the manager to SyncState.IdleState, with hasBooks set from whether manager.books is non-empty.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2

class IncrementalSyncResultHandler(
    private val manager: MyBookManager,
    private val onDone: (Result<SyncError, UnactivateResult>) -> Unit,
    private val data: SyncMyBooksIncremental2.Data,
    private val list: List<Int>,
) :
    (Result<String, List<Book>>) -> Unit {

    override fun invoke(result: Result<String, List<Book>>) {
        result.fold(object : (String) -> Unit {
            override fun invoke(error: String) {
                // On failure onDone is called before the state reset; on success it is called
                // after.
                onDone(SyncError.Failed(error).asFailure())
                GlobalVariables.logCheck("MyBookManager processSyncIncremental2Response sync finish with failure $error")
                manager.setSyncState(SyncState.IdleState, update = false,
                    hasBooks = manager.books.isNotEmpty())
            }
        }, object : (List<Book>) -> Unit {
            override fun invoke(books: List<Book>) {
                // lastSyncResult is read before it is cleared so it can still go to
                // mapToSyncResult; the field stays null for the next sync.
                val previousBooks = manager.lastSyncResult
                manager.lastSyncResult = null

                manager.setSyncState(
                    SyncState.IdleState,
                    data.update.orDefault(),
                    list.isNotEmpty(),
                    manager.books.isNotEmpty(),
                )
                GlobalVariables.logCheck("MyBookManager processSyncIncremental2Response sync successfully finished")
                // The result is built from manager.books, not from the books list passed into this
                // success branch.
                onDone(data.mapToSyncResult(manager.books, previousBooks).asSuccess())
            }
        })
    }
}

/*
 * Handles a finished book sync. A failure string goes straight to onError, and a book list is
 * handled according to the source and other SyncSource values. A Remote source whose other is not
 * Local unactivates books and posts a Remove request. Otherwise a Remote source posts an Add
 * request, and a Remote other fetches opt keys, posts a Move request and restores keys.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

class SyncBooksResultHandler(
    private val manager: MyBookManager,
    private val onError: (String) -> Unit,
    private val source: SyncSource,
    private val other: SyncSource,
    private val onDone: () -> Unit,
    private val onMoved: (Any?) -> Unit,
) : (Result<String, List<Book>>) -> Unit {

    override fun invoke(result: Result<String, List<Book>>) {
        result.fold(onError, object : (List<Book>) -> Unit {
            override fun invoke(bookList: List<Book>) {
                if (source is SyncSource.Remote && other !is SyncSource.Local) {
                    // onDone is called inside the unactivateBooks callback, on success and on
                    // failure alike, before the Remove event is posted.
                    manager.unactivateBooks { unactivateResult: Result<SyncError, UnactivateResult> ->
                        unactivateResult
                            .onSuccess { onDone() }
                            .onFail { onDone() }
                        postBus(
                            BookActionRequest(
                                BookActionRequest.ActionType.Remove,
                                bookList.map { entry ->
                                    entry.bookId
                                },
                            ),
                        )
                        val bookIds = bookList.map { it.bookId }
                        // In this branch the cloud manager is notified only for a non-empty list,
                        // while the Add branch below also notifies with an empty list.
                        if (bookIds.isNotEmpty()) {
                            manager.myCloudManager.notifyBooksChanged(bookIds)
                        }
                    }
                } else {
                    if (source is SyncSource.Remote) {
                        postBus(
                            BookActionRequest(
                                BookActionRequest.ActionType.Add,
                                bookList.map { entry ->
                                    entry.bookId
                                },
                            ),
                        )
                        val bookIds = bookList.map { it.bookId }
                        manager.myCloudManager.notifyBooksChanged(bookIds)
                    }
                    if (other is SyncSource.Remote) {
                        // keyList leaves out sample books, while fetchOptKeys and the Move event
                        // use every id. With ids 1 and 2, where 2 is a sample, fetch gets [1, 2]
                        // and restore gets [1].
                        val keyList = bookList.filter { !it.isSample }.map { it.bookId }
                        manager.fetchOptKeys(bookList.map { entry ->
                            entry.bookId
                        }, onMoved)
                        postBus(
                            BookActionRequest(
                                BookActionRequest.ActionType.Move,
                                bookList.map { it.bookId },
                            ),
                        )
                        manager.myCloudManager.restoreOptKeys(keyList)
                    }
                    // In this branch onDone runs right away, even when neither Remote check
                    // matches.
                    onDone()
                }
            }
        })
    }
}

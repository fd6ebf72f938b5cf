/*
 * Requests one free book through StoreAPI when invoked. If the book is granted or
 * HasBookAlreadyFailure comes back, the user's books are synced before onSuccess runs. Any other
 * failure is passed unchanged to onResult.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.StoreAPI

class FreeBookRequest(
    private val storeManager: StoreManager,
    private val book: Book,
    private val bookGroupId: String?,
    private val onSuccess: () -> Unit,
    private val onResult: (FreeBookFailure) -> Unit
) : () -> Unit {

    /**
     * A missing token is sent as an empty string.
     */
    override fun invoke() {
        StoreAPI.requestFreeBookViaWeb(
            book.bookId,
            storeManager.userManager.getToken().orEmpty(),
            bookGroupId,
            {
                // Only the granted path marks the book unavailable, while the
                // HasBookAlreadyFailure path only syncs.
                GlobalVariables.markBookUnavailable(book.bookId)
                // onSuccess runs inside the sync callback, so it fires only after the sync
                // finishes.
                storeManager.myBookManager.sync { onSuccess() }
            },
            {
                // HasBookAlreadyFailure counts as success and syncs; any other FreeBookFailure goes
                // to onResult.
                when (it) {
                    is HasBookAlreadyFailure -> {
                        storeManager.myBookManager.sync { onSuccess() }
                    }

                    else -> {
                        onResult(it)
                    }
                }
            }
        )
    }
}

/*
 * Loads a user's review comments page by page through CommentLoader and passes each result to
 * MyReviewView. The loadingInProgress flag keeps requests from overlapping. Error codes lead to
 * different view reactions, and the hide methods forward ids to the user manager. After detachView
 * clears the view, results that arrive later are dropped by the safe calls.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData
import org.greenrobot.eventbus.EventBus

class ReviewPresenterImpl(
        private var view: MyReviewView?,
        private val repository: CommentLoader
) : IReviewPresenter {

    private var loadingInProgress = false

    override fun hideSeries(seriesId: Int) {
        ManagerRegistry.getUserManager().excludeSeries(seriesId)
    }

    override fun loadMoreComments(data: UserGetUserCommentLoadMoreKeyData?) {
        // A call made while a request is pending is ignored. Both callbacks clear the flag, so the
        // next call goes through after a success or a failure.
        if (loadingInProgress) return

        setLoading(true)

        // postData and activity keep their default values
        repository.loadComments(
            loadMoreData = data,
            onSuccess = { myReviewBookInfo, s ->
                view?.onItemSelected(myReviewBookInfo, s)
                setLoading(false)
                // Only the first page carries the books to review; later pages have an empty list.
                if (data == null) view?.onItemSelected(myReviewBookInfo, "userGetShouldReviewBook")
            },
            onError = { errorCode, errorDescription, isModeLogin ->
                setLoading(false)
                EventBus.getDefault().post(BooleanFlag(false))

                when (errorCode) {
                    // Code 8 sends an empty MyReviewBookInfo whose pagination error is
                    // NOT_FOUND_COMMENT, under the "userGetUserComment" key. The view can then
                    // show a not-found state instead of offering a retry.
                    8 -> {
                        view?.onItemSelected(
                                MyReviewBookInfo(arrayListOf(),
                                        ReviewInfo(
                                                0,
                                                arrayListOf(),
                                                Pagination(error = CommentLoadResult.NOT_FOUND_COMMENT)
                                        )
                                ),
                                "userGetUserComment"
                        )
                    }
                    9 -> {
                        // nothing to show for this code
                    }
                    else -> {
                        // Any code other than 8 or 9 asks the view to offer a retry.
                        view?.onRetry()
                    }
                }
                if (isModeLogin) {
                    // A login-mode error closes the view after the code-specific handling above
                    // has run.
                    view?.onClose()
                }
            }
    )
    }

    fun setLoading(value: Boolean) {
        loadingInProgress = value
    }

    override fun confirmDelete(book: Book, onItemDeleted: (Boolean) -> Unit) {
        hideBook(book.bookId)
        // The callback always receives false once the book is hidden.
        onItemDeleted(false)
    }

    override fun hideBook(bookId: Int) {
        ManagerRegistry.getUserManager().excludeBook(bookId)
    }

    override fun detachView() {
        // From here on, view callbacks from a pending load do nothing.
        view = null
    }

    override fun showEmptyState() {
    }

    companion object
}

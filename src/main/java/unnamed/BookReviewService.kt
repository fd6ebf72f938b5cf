/*
 * Submits a book review through MyBookAPI after local checks, and reports either the posted text
 * or a ReviewResult reason through the caller's callbacks.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure

class BookReviewService(private val userMngr: UserManager = ManagerRegistry.userManager) {

    sealed class ReviewResult {
        object NotLoggedIn : ReviewResult()
        object InvalidReview : ReviewResult()
        class Rejected(val failure: AddBookReviewFailure) : ReviewResult()
    }

    fun submitReview(
        bookId: Int,
        message: String,
        rating: Int,
        isSpoil: Boolean,
        onFail: (ReviewResult) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        val token = userMngr.getToken()
        if (token.isNullOrBlank()) {
            onFail.invoke(ReviewResult.NotLoggedIn)
            return
        }

        // A review is rejected only when both text and rating are empty, so either one alone is
        // enough to submit.
        if (message.isBlank() && rating <= 0) {
            onFail.invoke(ReviewResult.InvalidReview)
            return
        }

        // A rating of 7 is sent as 5, and negatives become 0, which happens only when the text is
        // not blank.
        val ratingClamped = rating.coerceIn(0, 5)

        // On success the caller gets the message, wrapped by MessageItem.wrapInSpoiler when it is
        // flagged as a spoiler.
        MyBookAPI.addBookReview(
            token,
            bookId,
            ratingClamped,
            message,
            isSpoil,
            { onSuccess.invoke(if (isSpoil) MessageItem.wrapInSpoiler(message) else message) },
            { onFail.invoke(ReviewResult.Rejected(it)) }
        )
    }
}

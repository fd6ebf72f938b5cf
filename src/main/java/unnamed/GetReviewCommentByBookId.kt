/*
 * Fetches reviews for a book with the current user token and maps them into message items paired
 * with the returned book id, or yields the failure's message.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI

class GetReviewCommentByBookId(private val reviewType: Int, commentSpoilDataSource: CommentSpoilDataSource) {

    suspend fun execute(bookId: Int): Result<String, Pair<Int, List<MessageItem>>> {
        // With no token an empty string is sent.
        val userToken = ManagerRegistry.getUserManager().getUserToken() ?: ""
        val result = MyBookAPI.getBookReviewSuspend(
            userToken,
            reviewType,
            bookId
        )

        return if (result.isSuccess) {
            // This bookId comes from the response and shadows the parameter.
            val (bookId, reviewDic) = result.success!!
            val reviewsData = ReviewMapper.mapReviews(reviewDic)
            val data = Pair(bookId, reviewsData)
            Result.Success(data)
        } else {
            val failure = result.failure
            // A failure without a message yields an empty string.
            val errorMessage = failure?.message ?: ""
            Result.Failure(errorMessage)
        }
    }


}

/*
 * Turns a callback-style comment list load into a coroutine result by resuming the given
 * continuation with a Result. A loaded page becomes a success, with a null list treated as empty
 * and the user's login state attached. Failures become a failure message, except for one code.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TitleCommentCallbackAdapter(
    private val continuation: Continuation<Result<String, TitleCommentData>>,
    private val userManager: UserManager = ManagerRegistry.userManager
): CommentListCallback {
    override fun onLoaded(result: List<CommentDto>?, page: Int, totalPage: Int) {
        val commentPage = TitleCommentData(
            result ?: emptyList(),
            page,
            totalPage,
            userManager.isLoggedIn()
        )
        continuation.resume(com.belroto.meb.dataaccess.webservice.model.Result.Success(commentPage))
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        // Code 22 resumes as a success with an empty page, page 0 of 0, instead of a failure.
        if (code == 22) {
            with(userManager) {
                val commentPage = TitleCommentData(
                    emptyList(),
                    0,
                    0,
                    isLoggedIn()
                )
                continuation.resume(com.belroto.meb.dataaccess.webservice.model.Result.Success(commentPage))
            }
        } else {
            // A null message becomes an empty string.
            continuation.resume(com.belroto.meb.dataaccess.webservice.model.Result.Failure(message ?: ""))
        }
    }
}

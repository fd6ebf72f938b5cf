/*
 * Fetches one page of title comments for a fixed book id on the background dispatcher.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class GetTitleCommentByBookId(
    private val bookId: Int,
    private val commentSpoilDataSource: CommentSpoilDataSource
) {

    suspend fun execute(page: Int): Result<String, TitleCommentData> {
        return withContext(AppDispatchers.instance.background()) {
            // The coroutine stays suspended until TitleCommentCallbackAdapter resumes the
            // continuation it is handed; if it never does, execute never returns.
            suspendCoroutine<Result<String, TitleCommentData>> {
                CommentRepository.loadComments(bookId, page, TitleCommentCallbackAdapter(it))
            }
        }
    }
}

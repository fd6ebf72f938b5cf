/*
 * Runs an incremental sync of the user's books and audio books since a timestamp through
 * MyBookAPI. It returns either a failure or the sync data, using the current user's token and
 * grade level.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2

class SyncMyBook(
    private val myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager(),
    private val userManager: UserManager = ManagerRegistry.getUserManager(),
    private val myCloudManager: CloudSyncManager = ManagerRegistry.getMyCloudManager()
) {
    suspend fun execute(timestamp: Int)
            : Result<SyncMyBooksIncremental2.Failure, SyncMyBooksIncremental2.Data> {
        // Returns TokenNotFound early, so the API is never called without a token.
        val userToken = userManager.token ?: return SyncMyBooksIncremental2.Failure.TokenNotFound.asFailure()
        // Sends grade level 0 when there is no user info or no gradeLevel.
        val age = userManager.userInfo?.gradeLevel ?: 0

        // A null return from the API is also reported as TokenNotFound, the same failure as a
        // missing token.
        return MyBookAPI.syncMyBooksIncremental2(
            token = userToken,
            age = age,
            contentType = listOf(ContentType.BOOK, ContentType.AUDIO),
            sync_pdate = timestamp,
            includePendingBooks = AppConfig.includePendingBooks
        ) ?: SyncMyBooksIncremental2.Failure.TokenNotFound.asFailure()
    }

    companion object

}

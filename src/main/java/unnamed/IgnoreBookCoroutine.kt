/*
 * Suspend function object that passes the user id and both book lists to
 * PersonalizeAPI.userAddIgnoreBook. It then reports the outcome to callback, wrapping success with
 * asSuccess and failure with asFailure, each delivered through UiScope.launchTask.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.personalize.PersonalizeAPI
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserAddIgnoreBook
import kotlinx.coroutines.CoroutineScope

class IgnoreBookCoroutine constructor(private val userId: String, private val bookIds: List<Int>?, private val bookTitles: List<Int>?, private val callback: (Result<UserAddIgnoreBook.Fail, Boolean>) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Either list may be null and is passed on unchanged.
        PersonalizeAPI.userAddIgnoreBook(userId, bookIds, bookTitles)
                .onSuccess { success ->
                    UiScope.launchTask {
                        callback(success.asSuccess())
                    }
                }.onFail { fail ->
                    UiScope.launchTask {
                        callback(fail.asFailure())
                    }
                }
    }
}

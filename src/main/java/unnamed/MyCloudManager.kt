/*
 * Extension functions on CloudSyncManager restore, search and archive books in the user's myCloud
 * through web APIs, and report each outcome through a Result callback. Each function first reads
 * the session token from GlobalVariables. If it is missing, the function reports a failure at once
 * on the caller's thread and makes no network call. The restore functions call UsersAPI with
 * callbacks and pass its results straight on. Search and archive run their API call in
 * BackgroundScope and post the mapped result back through UiScope.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveAllFreeBookFromMyCloudToArchive
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveBookFromMyCloudToArchive
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSearchMyCloud
import com.belroto.meb.dataaccess.webservice.user.UsersAPI

/**
 * Restores the given books by id. Its results come straight from the UsersAPI callbacks and are
 * not moved to UiScope, so onResult runs on whatever thread UsersAPI calls back on.
 */
fun CloudSyncManager.restoreFromMyCloud(bookList: List<Book>, onResult: (Result<RestoreFromMyCloudFailure, RestoreFromMyCloudSuccess>) -> Unit) {
    val token = GlobalVariables.getInstance().getToken()
    if (token == null) {
        onResult(RestoreFromMyCloudFailure.InvalidToken.asFailure())
        return
    }

    // Ids keep the list's order, and duplicate books give duplicate ids. Nothing is filtered
    // before the request.
    val ids: List<Int> = bookList.map { b -> b.bookId }
    // A failureCode of -1 is reported as ConnectionTimeout, not as an Error. Any other code goes out
    // as Error with the code and text. An empty bookList still makes the call, with an
    // empty id list.
    UsersAPI.userRestoreDeletedBook(
        bookIds = ids,
        token = token,
        onFail = { failureCode, failureText, _ ->
            if (failureCode != Status.ERROR_CODE_CONNECTION_TIMEOUT) onResult(RestoreFromMyCloudFailure.Error(failureCode ?: 0, failureText).asFailure())
            else onResult(RestoreFromMyCloudFailure.ConnectionTimeout.asFailure())
        },
        onSuccess = {
            onResult(RestoreFromMyCloudSuccess().asSuccess())
        }
    )
}

/**
 * Searches the user's myCloud.
 */
fun CloudSyncManager.searchMyCloud(keyword: String, count: Int, forceRefresh: Boolean = false,
                               onResult: (Result<ViewState, SearchResult>) -> Unit
) {
    // The nested calls pass forceRefresh as true, so only one sync round runs. For example, with
    // pending items and forceRefresh false, deleteFromMyBook runs, then searchMyCloud(..., true)
    // skips this check and searches.
    if (!forceRefresh && !isPendingEmpty()) {
        // Sync first, then search again whatever the outcome of the sync
        deleteFromMyBook(object : DeleteSyncCallback {
            override fun onSuccess(value: String?) {
                searchMyCloud(keyword, count, true, onResult)
            }

            override fun onFailure(error: String?) {
                searchMyCloud(keyword, count, true, onResult)
            }
        })
        // Returning here keeps the search from running twice. The real search happens only inside
        // the sync callbacks above.
        return
    }

    val token = GlobalVariables.getInstance().getToken()
    if (token == null) {
        // A missing token goes out on the failure channel as ViewState.Idle, not as a Failure with
        // text. It is also delivered synchronously, not through UiScope.
        onResult(ViewState.Idle.asFailure())
        return
    }

    val interval = 60
    BackgroundScope.launchSafely {
        // In fold, the first lambda handles failures and the second handles the parsed response.
        // Both hand their mapped result to UiScope.
        MyBookAPI.userSearchMyCloud(token, keyword, count, interval).fold(
            { failure ->
                val result = when (failure) {
                    // The when is exhaustive over UserSearchMyCloud.Failure. A timeout and a parse
                    // error get fixed messages, and Unknown passes its description through.
                    UserSearchMyCloud.Failure.ConnectionTimeOut -> ViewState.Failure("Connection timeout")
                    is UserSearchMyCloud.Failure.SuccessWithNoData -> ViewState.Loading
                    is UserSearchMyCloud.Failure.GsonError -> ViewState.Failure("Service temporary unavailable (invalid response)")
                    is UserSearchMyCloud.Failure.Unknown -> ViewState.Failure(failure.description)
                }
                // The mapping happens on the background scope, and only the onResult call moves to
                // UiScope.
                UiScope.launchSafely { onResult(result.asFailure()) }
            },
            { success ->
                val result = SearchResult(
                    titleCount = success.count.orDefault(),
                    bookCount = success.total_book_count.orDefault(),
                    books = success.title_list?.let { titles -> BookMapper.mapToBooks(titles) } ?: emptyList())
                // Null counts become defaults through orDefault. A null title_list gives an empty
                // books list instead of a null.
                UiScope.launchSafely { onResult(result.asSuccess()) }
            }
        )
    }
}

/**
 * Moves the given books from myCloud to the archive. A missing token is reported as InvalidToken
 * synchronously, before any coroutine starts.
 */
fun CloudSyncManager.deleteFromMyCloud(books: List<Book>, onResult: (Result<DeleteFromMyCloudFailure, DeleteSuccess>) -> Unit) {
    val token = GlobalVariables.getInstance().getToken() ?: run {
        onResult(DeleteFromMyCloudFailure.InvalidToken.asFailure())
        return
    }

    BackgroundScope.launchSafely {
        // The ids are built inside the background coroutine, from the list as it stands when the
        // coroutine runs.
        val titles = books.map { b -> b.bookId }

        MyBookAPI.userMoveBookFromMyCloudToArchive(token, titles).fold(
            { failure ->
                val result = when (failure) {
                    // A timeout maps to ConnectionTimeout but is still delivered as a failure. A
                    // parse error always carries code -2, and an Unknown failure keeps the
                    // server's errorCode.
                    UserMoveBookFromMyCloudToArchive.Failure.ConnectionTimeOut -> DeleteFromMyCloudFailure.ConnectionTimeout
                    is UserMoveBookFromMyCloudToArchive.Failure.GsonError -> DeleteFromMyCloudFailure.ErrorMessage(Status.ERROR_CODE_JSON_SYNTAX_EXCEPTION, "Service temporary unavailable (invalid response)")
                    is UserMoveBookFromMyCloudToArchive.Failure.Unknown -> DeleteFromMyCloudFailure.ErrorMessage(failure.errorCode, failure.description)
                }
                // Both the failure branch and the success branch deliver on UiScope. Callers
                // therefore always get the result there once the request has been made.
                UiScope.launchSafely {
                    onResult(result.asFailure())
                }
            },
            { UiScope.launchSafely { onResult(DeleteSuccess().asSuccess()) } }
        )
    }
}

/**
 * Moves every free book in myCloud to the archive in one request, with no book list. A missing
 * token is reported as InvalidToken synchronously.
 */
fun CloudSyncManager.deleteAllFreeFromMyCloud(onResult: (Result<DeleteFromMyCloudFailure, DeleteSuccess>) -> Unit) {
    val token = GlobalVariables.getInstance().getToken() ?: run {
        onResult(DeleteFromMyCloudFailure.InvalidToken.asFailure())
        return
    }

    BackgroundScope.launchSafely {
        MyBookAPI.userMoveAllFreeBookFromMyCloudToArchive(token).fold(
            { failure ->
                val result = when (failure) {
                    // Same mapping as deleteFromMyCloud: a timeout becomes ConnectionTimeout, a parse error
                    // becomes -2, and an Unknown failure passes its errorCode through.
                    UserMoveAllFreeBookFromMyCloudToArchive.Failure.ConnectionTimeOut -> DeleteFromMyCloudFailure.ConnectionTimeout
                    is UserMoveAllFreeBookFromMyCloudToArchive.Failure.GsonError -> DeleteFromMyCloudFailure.ErrorMessage(Status.ERROR_CODE_JSON_SYNTAX_EXCEPTION, "Service temporary unavailable (invalid response)")
                    is UserMoveAllFreeBookFromMyCloudToArchive.Failure.Unknown -> DeleteFromMyCloudFailure.ErrorMessage(failure.errorCode, failure.description)
                }
                // The UI delivery is the same as in deleteFromMyCloud, so callers can share one
                // handler for both functions.
                UiScope.launchSafely {
                    onResult(result.asFailure())
                }
            },
            { UiScope.launchSafely { onResult(DeleteSuccess().asSuccess()) } }
        )
    }
}

/**
 * Restores with a single id instead of ids taken from a list. Its token check and failure mapping
 * are the same as in restoreFromMyCloud.
 */
fun CloudSyncManager.restoreAllFromMyCloud(onResult: (Result<RestoreFromMyCloudFailure, RestoreFromMyCloudSuccess>) -> Unit) {
    val token = GlobalVariables.getInstance().getToken()
    if (token == null) {
        onResult(RestoreFromMyCloudFailure.InvalidToken.asFailure())
        return
    }

    val id = -1
    // The callbacks are not moved to UiScope, as in restoreFromMyCloud. A null failureCode is
    // reported as code 0.
    UsersAPI.userRestoreDeletedBook(id, token = token,
        onFail = { failureCode, failureText, _ ->
            if (failureCode != Status.ERROR_CODE_CONNECTION_TIMEOUT) onResult(RestoreFromMyCloudFailure.Error(failureCode ?: 0, failureText).asFailure())
            else onResult(RestoreFromMyCloudFailure.ConnectionTimeout.asFailure())
        },
        onSuccess = {
            onResult(RestoreFromMyCloudSuccess().asSuccess())
        }
    )
}

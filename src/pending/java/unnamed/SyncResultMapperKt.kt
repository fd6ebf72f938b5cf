package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2

/**
 * A next page means sync is still running; a missing flag counts as finished.
 */
internal fun SyncMyBooksIncremental2.Data.mapToSyncResult(
    unActivateBookList: List<Book>,
    criteriaData: SyncCriteria?
) = UnactivateResult(
    inSyncProcess = has_next_page.orFalse(),
    unactivateBooks = unActivateBookList,
    criteriaData = criteriaData
)

internal fun SyncMyBooksIncremental2.Failure.mapToSyncResult(): SyncError {
    return when (this) {
        is SyncMyBooksIncremental2.Failure.InvalidToken -> SyncError.InvalidTokenError
        is SyncMyBooksIncremental2.Failure.Unknown -> {
            // Keeps the server message with its code, e.g. "Bad token (401)".
            SyncError.Description("$description ($errorCode)")
        }
        is SyncMyBooksIncremental2.Failure.SuccessWithNoData -> {
            // Logged because success without data is unexpected, but still reported as a failure.
            AppLogger.log("SyncMyBooksIncremental2.Failure", Throwable("success message $description no data"))
            SyncError.Failure(this)
        }
        else -> SyncError.Failure(this)
    }
}

fun WebSyncClient.SyncFailure.mapToSyncResult(): SyncError {
    return when (this) {
        is WebSyncClient.SyncFailure.ErrorResponseFailure -> {
            SyncError.Description("$description ($errorCode)")
        }
        else -> SyncError.Failure(this)
    }
}

/*
 * Converts sync web-service results into the app's sync result and error types. Data becomes an
 * UnactivateResult carrying the next-page flag, the given book list and the criteria. Only the
 * Unknown and ErrorResponseFailure cases become SyncError.Failed, with text like "Timeout (500)".
 * Every other case becomes SyncError.Unknown, and the no-data success case is logged first.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2

internal fun SyncMyBooksIncremental2.Data.mapToSyncResult(
    unActivateBookList: List<Book>,
    criteriaData: SyncResult?
) = UnactivateResult(
    has_next_page.orFalse(),
    unActivateBookList,
    criteriaData
)

internal fun SyncMyBooksIncremental2.Failure.mapToSyncResult(): SyncError {
    return when (this) {
        is SyncMyBooksIncremental2.Failure.InvalidToken -> SyncError.Unknown
        is SyncMyBooksIncremental2.Failure.Unknown -> {
            SyncError.Failed("$description ($errorCode)")
        }
        is SyncMyBooksIncremental2.Failure.SuccessWithNoData -> {
            AppLogger.log("SyncMyBooksIncremental2.Failure", Throwable("success message $description no data"))
            SyncError.Unknown
        }
        else -> SyncError.Unknown
    }
}

fun MyLibrarySyncClient.SyncFailure.mapToSyncResult(): SyncError {
    return when (this) {
        is MyLibrarySyncClient.SyncFailure.ErrorResponseFailure -> {
            SyncError.Failed("$description ($errorCode)")
        }
        else -> SyncError.Unknown
    }
}
/**
 * Alias for mapToSyncResult.
 */
internal fun SyncMyBooksIncremental2.Failure.toSyncError(): SyncError = mapToSyncResult()

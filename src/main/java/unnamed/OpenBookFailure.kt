/*
 * Each reason is a singleton object except DownloadFailed, which carries a message, and since the
 * class is sealed a when over it can be exhaustive.
 */
package unnamed

/**
 * Why a shelf book can't be opened.
 */
sealed class OpenBookFailure

object PromotionExpired : OpenBookFailure()
object RentalExpired : OpenBookFailure()
object LibraryLoanExpired : OpenBookFailure()
object BorrowExpired : OpenBookFailure()
object BookUnavailable : OpenBookFailure()
object NoConnection : OpenBookFailure()
object NotLoggedIn : OpenBookFailure()
class DownloadFailed(val message: String) : OpenBookFailure()

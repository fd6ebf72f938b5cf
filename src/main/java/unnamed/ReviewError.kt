/*
 * The kinds of error shown to the screen: a network or API failure with a message, or an unknown
 * error.
 */
package unnamed

/**
 * 画面側へ知らせるエラーの種類
 */
sealed class ReviewError {
    data class NetworkOrAPI(val message: String): ReviewError()
    object UnknownError: ReviewError()
}

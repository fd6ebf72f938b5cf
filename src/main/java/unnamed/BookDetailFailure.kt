package unnamed

/**
 * Why a book detail could not be loaded: the server's known error descriptions, a reply without a
 * book, a failed request, or no network.
 */
sealed class BookDetailFailure {
    object QueryNotFound : BookDetailFailure()
    object InvalidInput : BookDetailFailure()
    object BookNotEnableOrDeleted : BookDetailFailure()
    object PromoUsed : BookDetailFailure()
    class Other(val message: String) : BookDetailFailure()
    object InvalidResponse : BookDetailFailure()
    object RequestFailure : BookDetailFailure()
    object NoNetwork : BookDetailFailure()

    /**
     * A failed request, an unreadable reply or no network may pass on a retry; the server's own
     * answers about the book will not.
     */
    fun isRecoverable(): Boolean = this is RequestFailure || this is InvalidResponse || this is NoNetwork
}

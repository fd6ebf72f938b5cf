package unnamed

/**
 * Why moving My Cloud books to the archive failed. InvalidToken and ConnectionTimeout are singletons;
 * ErrorMessage carries a description and does not keep its code.
 */
sealed class DeleteFromMyCloudFailure {
    class ErrorMessage(code: Int, val description: String) : DeleteFromMyCloudFailure()
    object InvalidToken : DeleteFromMyCloudFailure()
    object ConnectionTimeout : DeleteFromMyCloudFailure()
}

package unnamed

sealed class RestoreFromMyCloudFailure {
    object ConnectionTimeout : RestoreFromMyCloudFailure()
    object InvalidToken : RestoreFromMyCloudFailure()
    /**
     * code is a constructor parameter only and is not kept, so only description can be read later.
     */
    class Error(code: Int, val description: String) : RestoreFromMyCloudFailure()
}

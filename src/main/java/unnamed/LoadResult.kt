package unnamed

sealed class LoadResult {
    class Success(val value: BookCollection) : LoadResult()
    /**
     * The failures are closed to these two singletons, so a when over them needs no else.
     */
    sealed class Failed : LoadResult() {
        object NetworkError : Failed()
        object UnknownError : Failed()
    }
}

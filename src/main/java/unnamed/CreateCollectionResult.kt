/*
 * Reports collection creation as either a success carrying the new collection or one of two
 * failure kinds.
 */
package unnamed

sealed class CreateCollectionResult {
    class Success(val value: BookCollection) : CreateCollectionResult()
    sealed class Failed : CreateCollectionResult() {
        object NetworkError : Failed()
        object UnknownError : Failed()
    }
}

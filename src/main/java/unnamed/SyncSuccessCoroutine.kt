package unnamed

/**
 * Reports an empty book list through [IncrementalSyncContinuation.onSuccess].
 */
internal class SyncSuccessCoroutine(
    private val outer: IncrementalSyncContinuation,
) {
  /**
   * Success is always reported with an empty list, never with null.
   */
  fun run() {
    outer.onSuccess(emptyList())
  }
}

package unnamed

/**
 * Reports through [IncrementalSyncContinuation.onError] that the database could not be opened.
 */
internal class SyncOpenDbFailedCoroutine(
    private val outer: IncrementalSyncContinuation,
) {
  /**
   * Fixed message; no exception or cause reaches the error callback.
   */
  fun run() {
    outer.onError("open database failed")
  }
}

package unnamed

/**
 * Why a shelf sync did not finish.
 */
sealed class SyncError {
    object Offline : SyncError()
    class Failed(val message: String) : SyncError()
    object Unknown : SyncError()
}

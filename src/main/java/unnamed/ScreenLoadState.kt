package unnamed

/**
 * Each screen state is a singleton, so states can be compared by identity.
 */
sealed class ScreenLoadState {
    object IdleState : ScreenLoadState()
    object EmptyState : ScreenLoadState()
    object ErrorState : ScreenLoadState()
    object SuccessState : ScreenLoadState()
    object OfflineState : ScreenLoadState()
    object RetryState : ScreenLoadState()
    object LoadingState : ScreenLoadState()
    object ContentState : ScreenLoadState()
}

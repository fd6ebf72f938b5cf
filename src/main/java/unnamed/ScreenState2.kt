package unnamed

/**
 * Each screen state is a singleton, so states can be compared by identity.
 */
sealed class ScreenState2 {
    object IdleState : ScreenState2()
    object EmptyState : ScreenState2()
    object ErrorState : ScreenState2()
    object SuccessState : ScreenState2()
    object OfflineState : ScreenState2()
    object RetryState : ScreenState2()
    object LoadingState : ScreenState2()
    object ContentState : ScreenState2()
}

package unnamed

/**
 * Idle is the only state outside ActiveState, so a failed delete still counts as active.
 */
sealed class CollectionDeleteState {
    object Idle : CollectionDeleteState()

    sealed class ActiveState : CollectionDeleteState() {
        object Processing : ActiveState()
        object Failed : ActiveState()
    }
}

package unnamed

/**
 * Idle is the only state outside ActiveOrderState, so a failed order still counts as active.
 */
sealed class OrderState {
    object Idle : OrderState()

    sealed class ActiveOrderState : OrderState() {
        object Processing : ActiveOrderState()
        object Failed : ActiveOrderState()
    }
}

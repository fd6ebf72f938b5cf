package unnamed

/**
 * The actions a shelf can send; both are singletons.
 */
sealed class SealedShelfAction {
    object ActionOne : SealedShelfAction()
    object ActionTwo : SealedShelfAction()
}

package unnamed

/**
 * Single shared instance representing the idle state of ShouldSendSale.
 */
object Idle : ParentDefaultState()

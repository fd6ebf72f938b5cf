/*
 * Proceeds only if the child job still has the expected state, and otherwise signals a retry.
 */
package unnamed

class PrepareOp(
    node: ErrorHandlerBase2,
    parent: ErrorHandlerBase2,
    val child: BaseJob,
    val expectedState: Any?
) : ErrorHandlerBase2.Op(parent) {
    override fun prepare(affected: ErrorHandlerBase2): Any? {
        return if (child.state() === expectedState) null else Markers.retry()
    }
}

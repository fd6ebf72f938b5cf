/*
 * A node on a parent Job. When invoked, it passes the child's cancellation cause for that job to
 * the child's a method.
 */
package unnamed

internal class ChildContinuation(
    parent: Job,
    @JvmField val child: CancellableContinuationImpl<*>
) : JobCancellingNode<Job>(parent) {
    override fun invoke(cause: Throwable?) {
        child.a(child.getContinuationCancellationCause(job))
    }

    override fun toString(): String = "ChildContinuation[$child]"
}

/*
 * Ties a child to its parent job: on completion it passes the parent to the child's onResult, and
 * it forwards child cancellation to the parent.
 */
package unnamed

internal class ChildHandle(
    parent: BaseJob,
    @JvmField val childJob: PickedCommentCallback
) : JobContinuationBase<BaseJob>(parent), ExceptionHandler {

    override fun invoke(cause: Throwable?) {
        childJob.onResult(job as ErrorSource)
    }

    override fun childCancelled(cause: Throwable): Boolean =
        job.childCancelled(cause)

    override fun toString(): String =
        "ChildHandle[$childJob]"
}

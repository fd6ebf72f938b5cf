package unnamed

// Job node that passes the completion cause on to the given handler
internal class InvokeOnCompletion(
    job: Job,
    private val handler: CompletionHandler
) : JobNode<Job>(job) {
    /**
     * Forwards the cause unchanged; null means the job completed normally.
     */
    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    override fun toString() = "InvokeOnCompletion[$classSimpleName@$hexAddress]"
}

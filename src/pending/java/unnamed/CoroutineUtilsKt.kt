package unnamed

/**
 * Throws only when a job is present in the context and no longer active; with no job it returns
 * normally.
 */
fun qH0.checkCompletion() {
    val job = this[HK0.d]

    // Throws the job's cancellation exception once the job is no longer active
    if (job != null && !job.a()) {
        throw job.c()
    }
}

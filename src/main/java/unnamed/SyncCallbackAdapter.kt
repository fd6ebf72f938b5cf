package unnamed

/** Lifts a callback into an [AuthCallback]; both success and failure simply invoke it. */
class SyncCallbackAdapter(private val onDone: () -> Unit) : AuthCallback {
    override fun onFailure(error: String?) = onDone()
    override fun onSuccess(value: String?) = onDone()
}

package unnamed

/** Lifts a callback into a [DeleteSyncCallback]; both success and failure simply invoke it. */
class SyncCallbackAdapter(private val onDone: () -> Unit) : DeleteSyncCallback {
    override fun onFailure(error: String?) = onDone()
    override fun onSuccess(value: String?) = onDone()
}

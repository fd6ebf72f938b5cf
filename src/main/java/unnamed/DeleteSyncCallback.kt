package unnamed

/**
 * Outcome of a call that only reports success or failure with a message.
 */
interface DeleteSyncCallback {
    fun onSuccess(value: String?)
    fun onFailure(error: String?)
}

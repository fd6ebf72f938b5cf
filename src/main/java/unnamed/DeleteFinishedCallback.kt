package unnamed

/**
 * Ignores both string arguments and reports [DismissReason] to the callback.
 */
class DeleteFinishedCallback(
    private val onDone: (DismissReason) -> Unit,
) : (String, String) -> Unit {

    /**
     * Both strings are ignored, so any pair of values signals completion.
     */
    override fun invoke(slot1: String, slot2: String) {
        onDone(DismissReason)
    }
}

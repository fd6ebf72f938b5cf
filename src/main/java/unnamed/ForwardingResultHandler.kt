/*
 * Wraps another handler and passes each AbstractSyncBase result straight through to it.
 */
package unnamed

internal class ForwardingResultHandler(
    private val handler: (AbstractSyncBase) -> Unit,
) : (AbstractSyncBase) -> Unit {
    override fun invoke(result: AbstractSyncBase) = handler(result)
}

/*
 * Callback that does nothing, for callers that must supply one.
 */
package unnamed

object NoOpAction : () -> Unit {
    override fun invoke() { }
}

/*
 * A shared completion callback that does nothing when invoked.
 */
package unnamed

object EmptyCompletion : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Singleton that does nothing when invoked, used where a callback is required.
 */
package unnamed

object NoOpCallback : () -> Unit {
    override fun invoke() { }
}

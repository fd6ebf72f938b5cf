/*
 * A single shared no-argument callback whose invoke does nothing.
 */
package unnamed

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}

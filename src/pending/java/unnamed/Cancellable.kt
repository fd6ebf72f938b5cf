/*
 * Contract for an object that can be cancelled and exposes a BlockingHint listener.
 */
package unnamed

interface Cancellable {
    fun onCancel()

    val listener: BlockingHint
}

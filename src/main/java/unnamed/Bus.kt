/*
 * Passes subscribe and unsubscribe straight on to subscribeBus and unsubscribeBus.
 */
package unnamed

object Bus {
    fun subscribe(target: Any) = subscribeBus(target)

    fun unsubscribe(target: Any) = unsubscribeBus(target)
}

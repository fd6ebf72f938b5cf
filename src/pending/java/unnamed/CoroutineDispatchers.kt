/*
 * Holds one mutable, process-wide dispatcher slot that defaults to ThreadParkingSupport.
 */
package unnamed

object CoroutineDispatchers {
    var dispatcher: ThreadWatchdog = ThreadParkingSupport
}

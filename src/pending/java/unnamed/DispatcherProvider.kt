/*
 * Declares a contract that exposes one read-only ExecutionContext named dispatcher.
 */
package unnamed

interface DispatcherProvider {
    val dispatcher: ExecutionContext
}

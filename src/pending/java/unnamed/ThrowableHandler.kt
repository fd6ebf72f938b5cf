/*
 * A function on Throwable whose subclasses must also supply handle.
 */
package unnamed

abstract class ThrowableHandler : Function1<Throwable, Unit> {
    abstract fun handle(throwable: Throwable)
}

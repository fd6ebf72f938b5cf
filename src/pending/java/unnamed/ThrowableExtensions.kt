/*
 * Adds a suppressed exception by delegating to platformImplementations with this throwable.
 */
package unnamed

fun Throwable.addSuppressed(exception: Throwable) {
    platformImplementations.addSuppressed(this, exception)
}

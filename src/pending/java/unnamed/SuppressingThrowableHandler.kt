/*
 * Attaches the secondary exception to the cause with addSuppressed, so it appears in the cause's
 * stack trace.
 */
package unnamed

class SuppressingThrowableHandler : BaseThrowableHandler() {
	override fun suppress(cause: Throwable, exception: Throwable) {
		cause.addSuppressed(exception)
	}
}

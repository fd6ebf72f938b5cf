/*
 * Module-internal abstract base for a length of time that subclasses give in milliseconds.
 */
package unnamed

internal abstract class Duration {
	abstract val millis: Long
}

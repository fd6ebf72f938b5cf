/*
 * Singleton subclass of BaseFallback with no members of its own.
 */
package unnamed

object ErrorItem : BaseFallback()

/*
 * Singleton ShortcutError subtype, so callers can match it by identity or type.
 */
package unnamed

object EmptyShortcutError : ShortcutError()

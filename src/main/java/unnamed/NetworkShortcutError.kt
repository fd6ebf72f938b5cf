/*
 * ShortcutError case as a single object with no data of its own.
 */
package unnamed

object NetworkShortcutError : ShortcutError()

/*
 * Abstract base type for shortcut errors; it declares no members.
 */
package unnamed

abstract class ShortcutError

/*
 * Declares Dispatcher, a sealed class with no members of its own.
 */
package unnamed

sealed class Dispatcher

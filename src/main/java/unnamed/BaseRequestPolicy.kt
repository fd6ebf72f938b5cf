/*
 * Sealed root type, so any subclasses must live in the same module and package.
 */
package unnamed

sealed class BaseRequestPolicy

/*
 * A singleton object extending BaseRequestPolicy, adding no members of its own.
 */
package unnamed

object FallbackState : BaseRequestPolicy()

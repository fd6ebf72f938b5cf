/*
 * A single shared LinkType instance with no state of its own.
 */
package unnamed

object InternalLink : LinkType()

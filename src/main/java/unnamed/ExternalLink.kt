/*
 * Singleton LinkType with no members of its own.
 */
package unnamed

object ExternalLink : LinkType()

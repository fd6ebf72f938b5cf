/*
 * Declares a single stateless BaseEntity instance with no members of its own.
 */
package unnamed

object EmptyState9 : BaseEntity()

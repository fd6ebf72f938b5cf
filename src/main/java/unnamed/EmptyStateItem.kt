/*
 * Single shared AbstractBaseModel instance that declares no members of its own.
 */
package unnamed

object EmptyStateItem : AbstractBaseModel()

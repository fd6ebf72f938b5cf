/*
 * A single shared BaseEntity instance with no state of its own.
 */
package unnamed

object EmptyRowItem : BaseEntity()

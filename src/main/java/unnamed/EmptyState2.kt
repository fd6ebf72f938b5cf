/*
 * A single shared ParentDefaultState instance with no added members.
 */
package unnamed

object EmptyState2 : ParentDefaultState()

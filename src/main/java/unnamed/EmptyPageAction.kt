/*
 * Declares EmptyPageAction as the single shared instance extending ParentDefaultState.
 */
package unnamed

object EmptyPageAction : ParentDefaultState()

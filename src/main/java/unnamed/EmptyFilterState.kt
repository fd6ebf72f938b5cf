/*
 * A single shared BaseState instance that adds nothing.
 */
package unnamed

object EmptyFilterState: BaseState()

/*
 * Declares a single stateless instance of BaseState with no added behaviour.
 */
package unnamed

object DefaultState2: BaseState()

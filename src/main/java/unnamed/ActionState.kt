/*
 * Outcome of an action; Completed is a singleton with no data.
 */
package unnamed

sealed class ActionState {
    object Completed : ActionState()
}

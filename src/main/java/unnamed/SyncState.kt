/*
 * Sealed set of sync states: two singletons, a progress value and a range whose second bound
 * defaults to -1. toString prints each state by its class's simple name.
 */
package unnamed

sealed class SyncState {
    override fun toString(): String {
        return "SyncMyBookState.${this.javaClass.simpleName}"
    }

    companion object SyncStateHolder

    object ReadyState : SyncState()

    object IdleState : SyncState()

    class ProgressState(val value: Int = 0) : SyncState()

    class RangeState(val first: Int = 0, val second: Int = -1) : SyncState()
}

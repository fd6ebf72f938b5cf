package unnamed

/**
 * Receives switch state changes and resets.
 */
interface SwitchListener {
    fun onCheckedChanged(isChecked: Boolean)
    fun onEnabledChanged(isEnabled: Boolean)
    fun onReset()

    // A page of a fragment stack: shown or hidden, active or not, and about to be popped.
    fun setUserVisible(userVisible: Boolean)
    fun setActive(isActive: Boolean)
    fun onInactive()
    fun onSelectedChanged(selected: Boolean) = setUserVisible(selected)
    fun onActiveChanged(active: Boolean) = setActive(active)
    fun onPendingPop() = onInactive()
}

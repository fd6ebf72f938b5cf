package unnamed

/**
 * Receives switch state changes and resets.
 */
interface SwitchListener {
    fun onCheckedChanged(isChecked: Boolean)
    fun onEnabledChanged(isEnabled: Boolean)
    fun onReset()
}

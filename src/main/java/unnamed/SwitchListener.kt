package unnamed

/**
 * Told when its page becomes the visible one, when its tab becomes active, and when it is about
 * to be popped.
 */
interface SwitchListener {
    fun setUserVisible(userVisible: Boolean)
    fun setActive(isActive: Boolean)
    fun onInactive()
}

package unnamed

/**
 * A screen with an option menu: it says whether a menu item can be shown now.
 */
interface OptionMenuHandler {
    fun canShowItem(menuItem: BaseMenuItem): Boolean
}

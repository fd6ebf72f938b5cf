package unnamed

/**
 * The page shown under an account toolbar, when it handles some of the toolbar's menu items itself.
 */
interface Session {
    fun accepts(menu: BaseMenuItem): Boolean
}

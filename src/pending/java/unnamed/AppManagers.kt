package unnamed

/**
 * The managers under the names the store's buy flow calls them; they come from ManagerRegistry.
 */
object AppManagers {
    fun getMyCartManager2(): ShoppingCart = ManagerRegistry.shoppingCart
}

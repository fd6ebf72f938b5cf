package unnamed

/**
 * Builds the cell of one hit menu entry of a store tab.
 */
object StoreMenuHitItemFactory {
    fun create(category: MenuHitCategory): StoreMenuHitItem =
        StoreMenuHitItem(StringResources.getString(category.title), category.cacheCondition, category.drawableId)
}

/*
 * Exposes and sets the current page number and the current item.
 */
package unnamed

interface PageNavigator {
    val currentItem: MinHeap<*>
    val page: Int

    fun setPage(page: Int)
    fun setPageItem(item: MinHeap<*>)
}

/*
 * Callbacks for a tag search result list: clicks and long clicks on tag sections, item clicks, and
 * item actions with their position.
 */
package unnamed

interface SearchTagResultListener {
    fun onSectionClick(position: TagItem)
    fun onSectionLongClick(position: TagItem)
    fun onItemClick(position: StoreSearchAssignTagViewModel)
    fun onItemAction(position: Int, item: StoreSearchAssignTagViewModel)
}

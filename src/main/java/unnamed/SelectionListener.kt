/*
 * Receives each content item added to or removed from a selection.
 */
package unnamed

interface SelectionListener {

    fun onItemAdded(item: ContentStateViewModel)

    fun onItemRemoved(item: ContentStateViewModel)
}

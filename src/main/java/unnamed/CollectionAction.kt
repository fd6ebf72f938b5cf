/*
 * Sealed set of collection changes: one added, one removed, or all cleared.
 */
package unnamed

sealed class CollectionAction {
    class CollectionAdded(val collection: BookCollection) : CollectionAction()
    class CollectionRemoved(val collection: BookCollection) : CollectionAction()
    object CollectionCleared : CollectionAction()
}

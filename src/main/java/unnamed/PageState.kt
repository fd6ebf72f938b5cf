/*
 * Describes the paging position: an index range, an indexed collection or item, or nothing.
 */
package unnamed

sealed class PageState {

    class PositionRange(
        val startIndex: Int,
        val endIndex: Int
    ) : PageState()

    class IndexedCollectionState(
        val index: Int, val collection: BookCollection
    ) : PageState() {

        fun copyWithIndex(
            index: Int
        ): IndexedCollectionState {
            // The state keeps its own index and only the copied collection gets the new one: a
            // state with index 2 and copyWithIndex(5) yields index 2 with collection index 5.
            return IndexedCollectionState(
                this.index,
                collection.copy().apply { this.index = index }
            )
        }
    }

    class IndexedItemState(
        val index: Int, val collection: UpdateCollectionTableData
    ) : PageState() {

        fun copyWithIndex(
            index: Int
        ): IndexedItemState {
            return IndexedItemState(this.index, collection.copy(index = index))
        }
    }

    object EmptyState : PageState()
}

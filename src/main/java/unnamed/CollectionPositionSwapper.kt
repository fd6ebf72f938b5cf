/*
 * Swaps the positions of two collections by copying each with the other's position, saving both
 * copies together, and returning the old and new pairs.
 */
package unnamed

class CollectionPositionSwapper(private val db: CollectionDao) {
    fun swapPositions(from: BookCollection, to: BookCollection): DiffPair {
        val newFrom = from.copy()
        newFrom.setPosition(to.getPosition())
        val newTo = to.copy()
        newTo.setPosition(from.getPosition())
        CollectionDao.updateCollections(newFrom, newTo)
        return DiffPair(from to to, newFrom to newTo)
    }
}

/*
 * Renames a stored collection by id and saves it, returning Unavailable when the id matches no
 * collection.
 */
package unnamed

class CollectionOpener(
    private val db: CollectionDao
) {

    fun openCollection(id: Int, collectionName: String): Outcome {
        val collection = CollectionDao.getCollectionById(id)

        if (collection == null) {
            return Outcome.Absent.Unavailable
        }
        collection.rename(collectionName)
        CollectionDao.updateCollections(collection)
        return Outcome.Value(collection)
    }
}

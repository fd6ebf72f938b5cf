/*
 * Creates a local collection for the signed-in user, stores it, posts a created event and returns
 * the collection as a success result.
 */
package unnamed

class CollectionCreator(val userManager: UserManager, val db: CollectionDao) {
    fun createCollection(collectionName: String?): CreateCollectionResult {

        collectionName ?: return CreateCollectionResult.Failed.NetworkError
        if (collectionName.isBlank()) return CreateCollectionResult.Failed.NetworkError
        val user = userManager.currentUser ?: return CreateCollectionResult.Failed.UnknownError

        val collection = BookCollection()
        collection.name = collectionName
        collection.username = user.username
        collection.serverId = -1
        // Places the new collection one past the user's highest stored position, so a stored
        // maximum of 4 gives 5.
        collection.position = 1 + db.getMaxPosition(user.username, 0)
        collection.createdDate = DateUtil.serverNow()

        // When the insert returns no id, the row is looked up by name, and when neither finds one
        // the id is 0.
        val id = db.insertCollections(collection).firstOrNull()?.toInt()
                 ?: db.getCollectionByName(collectionName, user.username)?.id
        collection.id = id ?: 0

        postBus(CollectionCreatedEvent(collection))

        return CreateCollectionResult.Success(collection)
    }

}

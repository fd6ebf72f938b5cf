package unnamed

/**
 * Made by createUserCollectionEditor for the collection screens; no caller uses it beyond that.
 */
class UserCollectionEditor(val userManager: UserManager, val db: CollectionDao)

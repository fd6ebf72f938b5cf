package unnamed

/**
 * What the user follows (authors, categories, series), kept while the app runs.
 */
class FollowedItemsCache {
    private val items = mutableListOf<AuthorInfo>()

    fun add(info: AuthorInfo) {
        items.add(info)
    }

    fun remove(info: AuthorInfo) {
        items.removeAll { it.type == info.type && it.id == info.id }
    }

    fun clear() {
        items.clear()
    }
}

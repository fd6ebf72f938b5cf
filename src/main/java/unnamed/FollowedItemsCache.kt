package unnamed

/**
 * What the user follows (authors, categories, series), kept while the app runs.
 */
class FollowedItemsCache {
    private val items = mutableListOf<FollowInfo>()

    fun add(info: FollowInfo) {
        items.add(info)
    }

    fun remove(info: FollowInfo) {
        items.removeAll { it.type == info.type && it.id == info.id }
    }

    fun clear() {
        items.clear()
    }
}

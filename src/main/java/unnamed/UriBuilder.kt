/*
 * Builds and parses Shelf tab deep links: each tab maps to a suffix segment under the my-shelf
 * root, and parsing reads that first segment back to choose the tab.
 */
package unnamed

internal fun buildTabUri(tabType: TabType): String {
    val myShelfUri = getMyShelfUri()
    val suffix = when (tabType) {
        TabType.MyShelf -> "_my_shelf"
        TabType.Collection -> "_collection"
        TabType.MyCloud -> "_my_cloud"
    }
    return myShelfUri.buildDeepLinkUri(suffix)
}

internal fun String.isMyShelfRootUri(): Boolean {
    return startsWith(getMyShelfUri())
}

internal fun parseNavigationUri(navigationUri: String): ShelfNavigation? {
    // Links outside the my-shelf root and unrecognised first segments give null; only shelf and
    // collection links parse further detail.
    if (!navigationUri.isMyShelfRootUri()) return null
    val shelfSegments = navigationUri.getPathSegments(getMyShelfUri())
    return when (shelfSegments.getSegment(0)) {
        "_my_shelf" -> ShelfNavigation(TabType.MyShelf, navigationUri.parseMyShelfUri())
        "_my_cloud" -> ShelfNavigation(TabType.MyCloud)
        "_collection" -> ShelfNavigation(TabType.Collection, navigationUri.parseCollectionNavigation())
        else -> null
    }
}

/**
 * The roots of the Shelf tab's links: the collection pages' for Idle, the shelf's otherwise.
 */
object UriBuilder {
    fun buildUri(state: ShelfViewState): String = if (state == ShelfViewState.Idle) "meb:collection" else DeepLinkUris.getMyShelfUri()

    /**
     * Returns the same string as buildUri.
     */
    fun build(state: ShelfViewState): String = buildUri(state)
}

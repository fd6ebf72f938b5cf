/*
 * Builds and parses deep links for shelf collection pages, then turns a parsed link into a
 * MyShelfFragment. A link must start with the shelf prefix; its first path segment holds the type
 * and its optional second segment holds an id.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.myshelf.navigation.model.CollectionNavigationData
import com.belroto.meb.myshelf.view.MyShelfFragment

/**
 * Recomputed on every read by UriBuilder.
 */
internal val uriPrefix: String
    get() = UriBuilder.build(ShelfViewState.Idle)

internal fun parseCollectionNavigation(navigationUri: String): CollectionNavigationData? {
    if (!navigationUri.isCollectionUri()) return null

    val segments = getPathSegments(navigationUri, uriPrefix)
    // A type segment that is missing or not an integer rejects the whole link with null.
    val type = segments.parseSegment(0, FirstSegmentParser) ?: return null
    // The id is optional: an unparsable second segment gives a null id, not a failed parse.
    val id = segments.parseSegment(1, SecondSegmentParser)
    return CollectionNavigationData(type, id)
}

internal fun String.isCollectionUri(): Boolean {
    return this.startsWith(uriPrefix)
}

internal fun buildCollectionUri(type: Int, id: Int?): String {
    return uriPrefix.buildDeepLinkUri(type.toString(), id?.toString())
}

/**
 * Returns null for links that are not collection links or that have a bad type.
 */
internal fun createCollectionFragment(uri: String): Fragment? {
    val navigationData = parseCollectionNavigation(uri) ?: return null
    return MyShelfFragment.newInstance(navigationData)
}

/**
 * The collection page links, called as CollectionUris.x(...).
 */
object CollectionUris {
    fun isCollectionUri(uri: String): Boolean = uri.isCollectionUri()

    fun createCollectionFragment(uri: String): Fragment? = unnamed.createCollectionFragment(uri)

    fun buildCollectionUri(type: Int, id: Int?): String = unnamed.buildCollectionUri(type, id)
}

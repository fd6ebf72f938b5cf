package unnamed

import com.belroto.meb.myshelf.navigation.model.CollectionNavigationData

// The Shelf tab's deep links: path segments after a root, and the tab a link opens.

@JvmName("getPathSegmentsOf")
fun getPathSegments(uri: String, prefix: String): List<String> = splitParts(uri, prefix)

fun String.getPathSegments(prefix: String): List<String> = splitParts(this, prefix)

fun String.buildDeepLinkUri(vararg param: String?): String = unnamed.buildDeepLinkUri(this, *param)

fun String.parseCollectionNavigation(): CollectionNavigationData? = parseCollectionNavigation(this)

enum class TabType { MyShelf, Collection, MyCloud }

/** The Shelf tab's page a link opens, with what the link says about that page. */
class ShelfNavigation(val tabType: TabType, val data: Any? = null)

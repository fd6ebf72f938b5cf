/*
 * Builds and splits deep-link strings whose segments are joined by a fixed separator, with null
 * segments written as a blank marker that getSegment turns back into null.
 */
package unnamed

/**
 * Example: host "h" with params "a" and null gives "h&#/#&a&#/#&&BLANK;".
 */
fun buildDeepLinkUri(host: String, vararg param: String?) = host + "&#/#&" + param.joinToString("&#/#&") { it ?: "&BLANK;" }

fun removeDeepLinkPrefix(uri: String, prefix: String) = uri.removePrefix(prefix + "&#/#&")

fun splitParts(uri: String, prefix: String, removeEmptyParts: Boolean = false): List<String> {
    // Every occurrence of the prefix is removed, not only a leading one.
    var parts = uri.replace(prefix, "").split("&#/#&")
    // a leading separator leaves an empty first part
    if (parts.first().isEmpty() && !removeEmptyParts) parts = parts.toMutableList().apply { removeAt(0) }
    // With removeEmptyParts set, all empty parts are dropped, including the first.
    return if(removeEmptyParts) parts.filter { it.isNotEmpty() } else parts
}

fun String.getChildUriNavigationData(baseDeepLinkUri: String) = replace(baseDeepLinkUri + "&#/#&", "")

fun String.getSegment() = when(this) {
    "&BLANK;" -> null
    else -> this
}

fun List<String>.getSegment(index: Int) = getOrNull(index)?.getSegment()

inline fun <T: Any> String.parseSegment(map: String.() -> T?) = getSegment()?.let(map)

inline fun <T: Any> List<String>.parseSegment(index: Int, map: String.() -> T?) = getSegment(index)?.let { it.parseSegment ( map ) }

/*
 * Wraps each text in a KeywordItem with the same history flag and keyword.
 */
package unnamed

object SearchResultMapper {

    fun toSearchResults(texts: List<String>, isHistory: Boolean, keyword: String): List<KeywordItem> =
        texts.map { KeywordItem(it, isHistory, keyword) }
}

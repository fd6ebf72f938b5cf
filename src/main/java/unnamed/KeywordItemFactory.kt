/*
 * Maps a list of strings to KeywordItems in the same order, giving each item the same highlight
 * flag and query string; an empty list gives an empty list.
 */
package unnamed

fun List<String>.createKeywordItemList(highlight : Boolean, queryString: String): List<KeywordItem> {
    return createKeywordItems(this, highlight, queryString)
}

private fun createKeywordItems(it: List<String>, highlight: Boolean, queryString: String): List<KeywordItem> {
    val result = mutableListOf<KeywordItem>()
    it.forEach { s ->
        result.add(KeywordItem(s, highlight, queryString))
    }
    return result
}

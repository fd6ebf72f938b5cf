package unnamed

object SearchResultMapper {

    fun toSearchResults(texts: List<String>, isHistory: Boolean, keyword: String): List<SearchSuggestion2> =
        texts.map { SearchSuggestion2(it, isHistory, keyword) }
}

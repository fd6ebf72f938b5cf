package unnamed

interface SearchRepository {

    fun search(
        keyword: String?,
        searchType: SearchType,
        username: String,
        limit: Int,
        onFail: () -> Unit,
        onSuccess: (List<KeywordItem>) -> Unit
    )

    fun addSearchHistory(keyword: String, username: String)

    fun clearSearchHistory(username: String)
}

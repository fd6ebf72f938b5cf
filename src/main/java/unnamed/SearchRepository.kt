package unnamed

interface SearchRepository {

    fun search(
        keyword: String?,
        searchType: BaseFallback,
        username: String,
        limit: Int,
        onFail: () -> Unit,
        onSuccess: (List<KeywordItem>) -> Unit
    )

    fun searchSuggestion(keyword: String, username: String)

    fun refresh(username: String)
}

package unnamed

interface SearchRepository {

    fun search(
        keyword: String?,
        searchType: BaseFallback,
        username: String,
        limit: Int,
        onFail: () -> Unit,
        onSuccess: (List<SearchSuggestion2>) -> Unit
    )

    fun searchSuggestion(keyword: String, username: String)

    fun refresh(username: String)
}

/*
 * Serves keyword autocompletion from two stores of the same SearchHistoryStore type, one local and
 * one network, and writes or clears history only in the local one. search picks the request
 * fields, queries the local store first and asks the network only for any shortfall. Results go
 * out through the onSuccess callback, and failures from either store go to the shared onFail
 * callback.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.search.request.UserSearchAutoCompleteBookBySearchServiceRequest

class SearchRepositoryImpl(
    private val localDataSource: SearchHistoryStore,
    private val networkDataSource: SearchHistoryStore
) : SearchRepository {

    override fun search(
        keyword: String?,
        searchType: SearchType,
        username: String,
        limit: Int,
        onFail: () -> Unit,
        onSuccess: (List<KeywordItem>) -> Unit
    ) {
        // The when covers each SearchType case, so every type gets a field set; DefaultState
        // searches by author.
        val searchFields = when (searchType) {
            SearchAll -> UserSearchAutoCompleteBookBySearchServiceRequest.searchAll
            SearchByBookName -> UserSearchAutoCompleteBookBySearchServiceRequest.searchBookName
            SearchByPublisher -> UserSearchAutoCompleteBookBySearchServiceRequest.searchPublisher
            DefaultState -> UserSearchAutoCompleteBookBySearchServiceRequest.searchBookAuthor
        }

        // Keywords shorter than three characters are only looked up in the local history.
        if (keyword.isNullOrEmpty() || keyword.length < 3) {
            // Only this branch trims the keyword, but the mapper still receives the untrimmed
            // keyword, with null becoming an empty string.
            val trimmedKeyword = keyword?.trim() ?: ""
            localDataSource.getSearchAutoComplete(trimmedKeyword, searchFields, username, limit, onFail) { localResults ->
                onSuccess(SearchResultMapper.toSearchResults(localResults, isHistory = true, keyword = keyword ?: ""))
            }
            return
        }

        // Local results come first; the network only fills up what is missing to reach the limit.
        localDataSource.getSearchAutoComplete(keyword, searchFields, username, limit, onFail) { localResults ->
            if (localResults.size >= limit) {
                onSuccess(SearchResultMapper.toSearchResults(localResults, isHistory = true, keyword = keyword))
            } else {
                // The network limit is the shortfall: with limit 10 and 4 local results, the
                // network is asked for 6.
                networkDataSource.getSearchAutoComplete(keyword, searchFields, username, limit - localResults.size, onFail) { networkResults ->
                    val localIds = SearchResultMapper.toSearchResults(localResults, isHistory = true, keyword = keyword)
                    val networkIds = SearchResultMapper.toSearchResults(networkResults, isHistory = false, keyword = keyword)
                    // Local entries stay ahead of network entries, and duplicates between the two
                    // are not removed.
                    val mergedIds = ArrayList<KeywordItem>().apply {
                        addAll(localIds)
                        addAll(networkIds)
                    }
                    onSuccess(mergedIds)
                }
            }
        }
    }

    override fun addSearchHistory(keyword: String, username: String) {
        // The empty callbacks mean the caller never learns whether the write succeeded or failed.
        localDataSource.addSearchHistory(keyword, username, {}, {})
    }

    override fun clearSearchHistory(username: String) {
        localDataSource.clearSearchHistory(username, {}, {})
    }
}

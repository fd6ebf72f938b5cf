package unnamed

import com.belroto.meb.dataaccess.webservice.search.NetworkSearchDataSource

/**
 * Builds the search service the store manager works with: the local search history first, then
 * the server.
 */
class SearchRepositoryProvider {
    companion object {
        fun provide(): SearchRepository = SearchRepositoryImpl(SqliteSearchHistoryRepository(), NetworkSearchDataSource())
    }
}

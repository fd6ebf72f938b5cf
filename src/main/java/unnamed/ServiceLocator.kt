/*
 * Holds lazily created singletons; the search repository is built on first access from a SQLite
 * search history store and a network search source.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.WebServiceManager
import com.belroto.meb.dataaccess.webservice.search.NetworkSearchDataSource

object ServiceLocator {
    private val LOCAL_DB_MANAGER by lazy { DatabaseManager.create() }

    private val WEB_SERVICE_MANAGER by lazy { WebServiceManager() }

    val searchRepository: SearchRepository by lazy {
        SearchRepositoryImpl(SqliteSearchHistoryRepository(), NetworkSearchDataSource())
    }
}

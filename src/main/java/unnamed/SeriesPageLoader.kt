/*
 * Requests one page of series for a page type with the given cache value and condition, page
 * number, page size, optional paging filter and category id list, then turns the outcome into a
 * success or failure Result for onResult. Category and ALL page types are first rewritten to the
 * page type the series request uses. The result is delivered from a separate coroutine on
 * GlobalScope with the main dispatcher, so onResult runs after the request completes and does not
 * depend on the caller's scope.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Loads one page of series for a page type and hands the result to onResult on the coroutine
 * main dispatcher.
 */
class SeriesPageLoader(
    private val pageType: PageCacheType,
    private val cacheValue: CacheValue,
    private val cacheCondition: CacheCondition,
    private val page: Int,
    private val pageSize: Int,
    private val filter: PagingParams?,
    private val filterList: List<String>?,
    private val onResult: (Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Matching compares the data values, so any page type whose data equals a listed one is
     * remapped the same way.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Category page types are requested as their series counterparts
        val series_requestPageType =
            when (pageType.data) {
                // Both group forms, CATEGORY_GROUP and CATEGORY_GROUP_ID, map to
                // SERIES_CATEGORY_GROUP, just as CATEGORY and CATEGORY_ID both map to
                // SERIES_CATEGORY.
                PageCacheType.CATEGORY_GROUP.data ->
                    PageCacheType.SERIES_CATEGORY_GROUP.data

                PageCacheType.CATEGORY_GROUP_ID.data ->
                    PageCacheType.SERIES_CATEGORY_GROUP.data

                PageCacheType.CATEGORY.data ->
                    PageCacheType.SERIES_CATEGORY.data

                PageCacheType.CATEGORY_ID.data ->
                    PageCacheType.SERIES_CATEGORY.data

                // ALL becomes Main rather than a series type.
                PageCacheType.ALL.data ->
                    PageCacheType.Main.data

                else ->
                    pageType.data
            }

        // A null filter sends null change_to and sort keys, so the request is unfiltered
        // apart from the category id list.
        StoreAPI.userGetSeriesPage2(
            requestPageType = series_requestPageType,
            cacheValue = cacheValue.value,
            cacheCondition = cacheCondition.data,
            pageNum = page,
            pageSize = pageSize,
            changeTo = filter?.direction?.data,
            firstSortKey = filter?.firstSortKey,
            lastSortKey = filter?.lastSortKey,
            showCategoryIdList = filterList
        ).onSuccess {
            // Each branch launches on Dispatchers.Main, so onResult runs on the main thread
            // whichever way the request ends.
            GlobalScope.launch(Dispatchers.Main) {
                onResult(it.asSuccess())
            }
        }.onFail {
            GlobalScope.launch(Dispatchers.Main) {
                onResult(it.asFailure())
            }
        }
    }
}

/*
 * Loads promotion books page by page through the store manager and adds them to the view as cells,
 * with a coroutine that calls notifyChange on a shared timestamp field every second. The cells
 * receive that field as nowDate. loadPage hands off to loadPromotionPage, which builds each
 * request from the paginator's sort keys and the cache value. A successful load starts the timer
 * if needed, stores the new sort keys and appends the books. A failed load stops paging and picks
 * a full-screen error, an inline cell or an empty state, depending on how many items are already
 * loaded. onCleared cancels the timer and resets paging, and a refresh that returns a new cache
 * key calls it before rebuilding the list.
 */
package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionFail
import com.belroto.meb.store.storecategory.presenter.StoreCacheCategoryPresenterImpl
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class StoreCacheCategoryPromotionPresenterImpl (
    view: StoreCacheCategoryView,
    condition: CacheCondition,
    pageType: StoreCacheType,
    cacheValue: CacheValue,
    blockBookByBundle: Boolean = false,
    pageCache: PageCacheType = PageCacheType.ALL,
    bookType: ContentType,
    pageIndex: String? = null
) : StoreCacheCategoryPresenterImpl(
    view, pageType, condition, cacheValue, useSwipeRefresh = blockBookByBundle, pageFormat = pageCache,
    categoryType = bookType
) {


    /**
     * Same as the primary constructor with blockBookByBundle fixed to false, and tagId passed on
     * as pageIndex.
     */
    constructor(view: StoreCacheCategoryView, condition: CacheCondition, pageType: StoreCacheType, cacheValue: CacheValue,
                pageCache: PageCacheType, bookType: ContentType, tagId: String?) :
            this(view, condition, pageType, cacheValue, false, pageCache, bookType, tagId)

    /**
     * It is sent only when it parses as an Int, and then as the only entry in bookTags; otherwise
     * bookTags is null.
     */
    private val pageIndex = pageIndex


    /**
     * timestamp and currentDate are set together by startMainCountTimer and cleared by onCleared.
     * appendBooks dereferences both with !!, so the timer must start before any books are
     * appended.
     */
    var timestamp: ObservableField<Long>? = null
    var countTimerJob: Job? = null
    var currentDate: Date? = null



    /**
     * pageSize 80 is the count requested per call, and each returned list's size is compared with
     * it to set isLastPage.
     */
    private val paginator = CacheBookPaging(
        pageCache = pageCache, condition, cacheValue, ContentType.BOOK, true, pageSize = 80
    )

    fun startMainCountTimer() {

        // The timestamp value stays at this start time; the loop only fires notifyChange so bound
        // cells re-read it.
        currentDate = DateUtil.now()
        timestamp = ObservableField(currentDate!!.time)

        // This guard keeps repeated calls from launching a second loop. The fields are still
        // replaced, and the running loop reads the timestamp property each pass, so it notifies
        // the new field.
        if (countTimerJob == null) {
            countTimerJob = GlobalScope.launch {
                // GlobalScope is not tied to this presenter, so in this code the loop stops only
                // when onCleared cancels the job.
                while (true) {
                    timestamp?.notifyChange()
                    delay(timeMillis = 1000)
                }
            }
        }

        // A no-op when the launched job is already running; only one timer job runs at a time.
        countTimerJob?.start()

    }


    override fun onCleared() {
        // Nulling the job lets the next startMainCountTimer launch a fresh loop.
        countTimerJob?.cancel()
        countTimerJob = null
        paginator.clear()
        currentDate = null
        timestamp = null
        super.onCleared()
    }

    override fun loadPage(isNewPage: Boolean) {
        loadPromotionPage(isNewPage)
    }

    /**
     * A refresh sends empty first and last item ids and page 1 instead of the paginator's values.
     */
    fun loadPromotionPage(isRefresh: Boolean){

            // A next page's request is dropped while another is in flight (nextPage marks it), so
            // one load runs at a time; a refresh always goes out.
            if(!isRefresh && paginator.isLoading) return


               ManagerRegistry.storeManager.userGetCachePromotion(
               pageFormat = paginator.pageCache,
            orderBy = CategoryGroup(
                    pageSize = paginator.pageSize,
                    firstItemId = if(isRefresh) "" else paginator.firstSortKey,
                    lastItemId = if(isRefresh) "" else paginator.lastSortKey
                ),
                personalizeTags = when {
                    cacheValue.value  == CacheValue.all.value ->  ManagerRegistry.personalizeManager.allTagIds().map { it.toInt().toString() }
                    cacheValue.value  == CacheValue.selected.value ->  ManagerRegistry.personalizeManager.selectedTagIds().map { it.toInt().toString() }
                    else -> emptyList()
                },
                bookTags = pageIndex?.toIntOrNull()?.let { listOf(it) },pageSize = paginator.pageSize,
                currentPage = if(isRefresh) 1 else paginator.nextPage(),
                imageBannerSize = cacheValue.value.toIntOrNull()?:0,
                onCacheFail = {
                    paginator.stopLoading()
                    when (it) {
                        // With nothing loaded yet, the whole screen shows the connection error;
                        // otherwise the list stays and a no-internet cell replaces the loading
                        // cell.
                        UserGetCachePromotionFail.InternetFail -> {
                            // need internet
                            when(paginator.itemCount){
                                0 -> connectionErrorView.show()
                                else -> {
                                    view.hideLoadingCell()
                                    view.showNoInternetCell()
                                }
                            }


                        }
                        // An empty first page shows the empty cell; a later empty page adds
                        // nothing and marks the list as having no more data.
                        UserGetCachePromotionFail.BookEmpty -> {
                            // book is empty
                            when(paginator.itemCount){
                                0 -> view.showEmptyItemCell()
                                else -> view.addItems(emptyList(),isMoreData = false)
                            }
                        }
                        else -> Unit
                    }
                },
                onCacheNewData = { list, firstSortKey, lastSortKey, cacheKey ->
                    if(isRefresh){
                        // A refresh result is applied only when its cache key is non-null, differs
                        // from latestCacheValue and comes with books; otherwise it is dropped and
                        // the current list stays.
                        if(cacheKey != null && cacheKey != latestCacheValue.value && list.isNotEmpty() ){
                            onCleared()
                            // onCleared has just nulled timestamp and currentDate, so the timer
                            // always restarts here.
                            if(timestamp == null || currentDate == null)startMainCountTimer()
                            paginator.updateSortKeys(firstSortKey = firstSortKey, lastSortKey = lastSortKey, cacheKey = cacheKey)
                            appendBooks(
                                books = list,
                                isLastPage = list.size == paginator.pageSize)
                        }
                    }else{
                        // A next-page result is always applied, and the timer starts on the first
                        // page that arrives.
                        if(timestamp == null || currentDate == null)startMainCountTimer()
                        paginator.updateSortKeys(firstSortKey = firstSortKey, lastSortKey = lastSortKey, cacheKey = cacheKey)
                        appendBooks(books = list,
                            isLastPage = list.size == paginator.pageSize)
                    }
                }
            )
    }

    private fun appendBooks(books: List<PromotionBook>, isLastPage: Boolean) {
        // An empty page returns before onPageLoaded is called.
        if (books.isEmpty()) return

        // Example: max 5 and used 3 is orderable; max 5 and used 5 is not, and neither is max 0.
        books.filter { book->
            book.quotaMaxOrderSuccess > 0 && book.quotaUsedOrderSuccess != book.quotaMaxOrderSuccess
        }.forEach {
            orderableBookIds.add(it.getBookId())
        }

        view.addCells(
            cells = books.mapToStorePromotionBookCellAdapterItems(
               nowDate = timestamp!!,currentDate!!,
                restrictBookCell = true,
                enableShowReview = isShowReviewEnabled),
            isLastPage= when(books.size == paginator.pageSize){
                true -> true
                else -> false
            })
        onPageLoaded()
    }
}

typealias StoreCachePromotionPresenter = StoreCacheCategoryPromotionPresenterImpl

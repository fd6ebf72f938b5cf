package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import java.util.HashMap

/**
 * Screen contract for the store page. Parameters that default to -1 for tabId mean no specific
 * tab.
 */
interface StoreView : SearchResultsView {
    fun showBanners(items: List<PageClickModel>)
    fun hideBanners()

    fun showNetworkError()
    fun hideLoading()
    fun showEmptyState2()
    fun showRefreshing()
    fun showToast(message: String)
    fun showCacheCategories(
        list: List<PickedCommentCacheItemViewModel>,
        isResumeProgress: Boolean,
        isShowViewAll: Boolean
    )

    fun setTabTitle(index: Int, title: String)
    fun setTabEnabled(index: Int, enable: Boolean)
    fun showCategoryGroups(categoryGroups: PickedCommentCacheItemViewModel)
    fun showCacheBooks(categoryGroup: CategoryGroupId)
    /**
     * Shows a tap-to-retry state for one cache book list; tabId defaults to -1 when no tab is
     * given.
     */
    fun showCacheBookListTapToRetry(categoryGroup: BookType, tabId: Int = -1)
    /**
     * Replaces the books shown for a category group. isCacheLoaded and isSetTabTitle default to
     * false, and tabId defaults to -1, so callers can leave them out.
     */
    fun <T : Book> updateCacheBookList(
        categoryGroup: BookType,
        cacheBookList: List<T>,
        isShowViewAll: Boolean,
        isCacheLoaded: Boolean = false,
        isSetTabTitle: Boolean = false,
        tabId: Int = -1
    )

    fun hideCacheBooks()
    fun showSubCategories(categoryGroup: CategoryGroupId, subCategories: List<SubCategoryGroupId>)
    fun showTabCount(title: String, count: Int)
    fun showMessage(title: String, isShown: Boolean, message: String)
    /**
     * Opens the cache category page with CacheValue.value and PageCacheType.ALL when those are not
     * given; pageContentId is null unless a caller passes one.
     */
    fun gotoCacheCategoryPage(
        contentId: CacheValue = CacheValue.value,
        contentType: PageCacheType = PageCacheType.ALL, title: String,
        pageContentId: String? = null
    )

    fun openBookDetail(initialData: BookDetailInitialData)
    fun updateBookItem(contentIdType: BookIdProvider, contentId: Int?, bookItem: BookCellItem)
    fun updateBookSelection(contentIdType: BookIdProvider, state: CacheState2, checked: Boolean)
    fun showShortcuts(shortcuts: List<ShortcutCache>)
    fun hideShortcuts()
    fun showRecommendations(events: List<Event>)
    fun addCacheBooks(categoryGroup: CategoryGroupId)
    /**
     * isRecommendLoading defaults to false, so callers that only track promotions can leave it
     * out.
     */
    fun updatePromotionBook(promotions: List<BookCellViewModel>, isPromotionLoading:Boolean, isRecommendLoading:Boolean = false)
    /**
     * The map is keyed by Int, one promotion list per key.
     */
    fun updatePromotionBooks(promotionType: BookType, promotionBookByType: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>)
    fun showPromotionBanner(dailyCommentData: SuggestCategoryGroupItem, freeBannerData: SuggestCategoryGroupItem, discountBankerData: SuggestCategoryGroupItem)
    fun gotoCacheCategoryPageFull(
        value: CacheValue,
        pageCacheType: PageCacheType,
        s: String,
        commentCategory: CacheCondition,
        filterIsComplete: Boolean,
        contentType: StoreCacheType,
        cacheDefaultSubcategoryFilter: ContentType
    )
    fun showSearchResults(items: List<MiniBannerItem>)
    fun resetScroll()
    fun showRetry()
    fun hideRetry()
    fun showBookTitle(title: String)
    fun showLoadingMore2()
    fun hideProgress3()
    fun hideErrorState()
    fun showErrorState()
    /**
     * firstLoad defaults to true.
     */
    fun clearViewModel(firstLoad: Boolean = true)
}

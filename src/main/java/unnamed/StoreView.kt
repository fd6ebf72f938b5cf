/*
 * Declares the callbacks that a store screen implements, on top of SearchResultsView. They cover
 * banners, book sections, promotions, suggested categories, shortcuts, picked comments, and
 * navigation to books, lists, series, authors and URLs. Three members have default bodies that
 * only forward to other members: the CacheValue overload of openBookList goes to openCategory, the
 * BookListItem overload of openBook goes to openBookFromList, and showLoading goes to
 * showLoadingInList. An implementer therefore writes the target methods and gets the forwarding
 * names without further code.
 */
package unnamed

import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import java.util.HashMap

/**
 * Screen contract for the store page. Parameters that default to -1 for position mean no specific
 * shortcut.
 */
interface StoreView : SearchResultsView {
    /**
     * Takes the same PageClickModel list that BannerListViewModel.loadBanners maps into banner
     * pages.
     */
    fun showBanners(items: List<PageClickModel>)
    fun showMiniBanners(items: List<MiniBannerItem>)
    fun showBannerError()
    fun showBannerLoading()

    fun showErrorPage()
    fun showDataError()
    fun showEmpty(type: ContentNotFoundType)
    fun showLoginRequired()
    fun showLoadingInList()
    fun hideLoading()
    fun setDataLoaded(isLoaded: Boolean)
    fun reloadStore()

    /**
     * Replaces or extends the books of one section. clearFirst and resetPosition default to false,
     * and position to -1, so callers can leave them out.
     */
    fun showBooks(
        type: CachePageType,
        books: List<Book>,
        hasMore: Boolean,
        clearFirst: Boolean = false,
        resetPosition: Boolean = false,
        position: Int = -1
    )
    fun showErrorState(type: CachePageType)
    /**
     * Only clearFirst has a default here, so hasMore must always be passed. In Kotlin an override
     * cannot redeclare default values, so implementations keep the defaults declared in this
     * interface.
     */
    fun showPromotionBooks(promotions: List<PromotionBook>, hasMore: Boolean, clearFirst: Boolean = false)
    /**
     * The map is keyed by book id, one promotion list per key.
     */
    fun showPromotions(type: CachePageType, promotionByBookId: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>)
    /**
     * Each of the three groups is nullable and can be passed as null on its own.
     */
    fun showSuggestCategories(topPaid: SuggestCategoryGroupItem?, hallOfFame: SuggestCategoryGroupItem?, recommend: SuggestCategoryGroupItem?)

    fun showShortcuts(shortcuts: List<ShortcutCache>)
    fun showNoShortcuts()
    fun showCategoryList(shortcuts: List<CategoryShortcut>)
    fun openShortcutEditor(categoryGroupId: CategoryGroupId)
    fun showPersonalizeDialog(categoryGroupId: CategoryGroupId, subCategories: List<SubCategoryGroupId>)
    fun showIgnoreBookDialog(item: BookCellItem, bookId: Int)

    /**
     * No parameter has a default here, so callers must always pass clearFirst, unlike the
     * promotion list.
     */
    fun showPickedComments(items: List<PickedCommentCacheItemViewModel>, hasMore: Boolean, clearFirst: Boolean)
    fun showPickedCommentError()
    fun showPickedCommentLoading()
    fun showCommentDetail(item: PickedCommentCacheItemViewModel)
    fun closeCommentDialog()

    fun openBookDetail(initialData: BookDetailInitialData)
    fun openBook(bookId: Int, isAdultContentShown: Boolean)
    fun openBookFromList(item: BookListItem, data: GetCacheBookData, isAdultContentShown: Boolean)
    /**
     * This overload takes a title and a plain Int id and has no body. The CacheValue overload
     * below is a different method.
     */
    fun openBookList(title: String, categoryGroupId: Int)

    /**
     * Forwards with pageContentId left at its null default, so a caller cannot pass a content id
     * through this overload.
     */
    fun openBookList(value: CacheValue, pageCache: PageCacheType, title: String) = openCategory(value, pageCache, title)

    /**
     * Keeps the same parameter order as openBookFromList. Its parameter types keep it apart from
     * openBook(bookId, isAdultContentShown).
     */
    fun openBook(item: BookListItem, data: GetCacheBookData, isAdultContentShown: Boolean) =
        openBookFromList(item, data, isAdultContentShown)

    /**
     * Overriding showLoadingInList also changes what this method does, because this method only
     * forwards to it.
     */
    fun showLoading() = showLoadingInList()
    /**
     * Opens a cache page of books; pageContentId is null unless a caller passes one.
     */
    fun openCategory(value: CacheValue, pageCache: PageCacheType, title: String, pageContentId: String? = null)
    fun openCategoryGroup(categoryGroupId: CategoryGroupId)
    /**
     * Unlike openCategory, every parameter is required, including the condition, cache type and
     * content type.
     */
    fun openCachePage(
        value: CacheValue,
        pageCache: PageCacheType,
        title: String,
        condition: CacheCondition,
        isAdultContentShown: Boolean,
        cacheType: StoreCacheType,
        contentType: ContentType
    )
    fun openSeries(seriesId: Int, seriesName: String)
    fun openAuthor(authorName: String)
    fun openUrl(url: String, isLogin: Boolean, title: String)
    fun openWebsite(url: String)
    fun openSeeMore()
}

/*
 * Drives one store tab. It asks the store and personalize repositories for the tab's home data,
 * banners, shortcuts, picked comments and paged book sections, and pushes the results into the
 * StoreView. Each book section keeps its own GetCacheBookData paging state, and the view-type
 * switches in loadCacheBooks, handleBookCellClick, updateCacheBook and addItem map a section's
 * CachePageType to that state. A home load runs loadData, then loadMultipleRequest, then
 * handleCacheMultipleBook, then updateCacheBookList and updateCacheBook for each returned list,
 * and data versions decide which lists are applied. Books that still have order quota are
 * collected by updateSectionBooks and checked for promotions in one batch after each load, while
 * purchase actions are forwarded to a BuyBookPresenter built on the same view.
 */
package com.belroto.meb.store.mainstore.presenter

import android.widget.EditText
import cn.dalvavex.infiniteindicator.Page
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CacheBookList
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserGetYouMayAlsoLike
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.dataaccess.webservice.store.model.banner.AppPageEnum
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerInitialData
import com.belroto.meb.dataaccess.webservice.store.model.banner.BannerValueEnum
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionFail
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.buybook.BuyBookPresenter
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.adapteritem.StoreShortcutListAdapterItem
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.BannerAction
import unnamed.Book
import unnamed.BookListItem
import unnamed.BookSubscription
import unnamed.CacheBookEmpty
import unnamed.CacheBookFail
import unnamed.CacheBookInternetFail
import unnamed.CacheCondition
import unnamed.CategoryGroupId
import unnamed.CommentItem
import unnamed.CommentRepository
import unnamed.DateUtil
import unnamed.CachePageType
import unnamed.GetCacheBookData
import unnamed.GlobalVariables
import unnamed.MenuHitCategory
import unnamed.MiniBannerItem
import androidx.databinding.ObservableField
import unnamed.PageCacheType
import unnamed.PageClickModel
import unnamed.PageDirection
import unnamed.PagingParams
import unnamed.PickCommentData
import unnamed.PickedCommentCacheItemViewModel
import unnamed.ReviewLoadCallback
import unnamed.ScreenContract
import unnamed.ContentType
import unnamed.SeriesBookItem
import unnamed.StoreCacheType
import unnamed.StoreView
import unnamed.TapToRetryBookCell
import unnamed.TextButtonItem
import unnamed.mapToBanners
import unnamed.mapToCacheItemViewModel
import unnamed.mapToMiniBannerAdapterItem
import unnamed.BookCellItem
import unnamed.CartoonStoreTabPresenter
import unnamed.CheckPromotionKey
import unnamed.EmptyMultipleCache
import unnamed.EmptySubCategoryGroup
import unnamed.StoreTabRecommendCategoryAdapterItem
import unnamed.FeatureFlags
import unnamed.GetMultipleCacheBookData
import unnamed.IoScope
import unnamed.ManagerRegistry
import unnamed.MultipleCacheConnectionFail
import unnamed.MultipleCacheFail
import unnamed.MultipleCacheInvalidToken
import unnamed.MultipleCacheMessageFail
import unnamed.MultipleCacheNoToken
import unnamed.NovelStoreTabPresenter
import unnamed.ResourceUtils
import unnamed.StoreMainShortcutAdapterItem
import unnamed.StoreSectionConfig
import unnamed.SuggestCategoryGroupItem
import unnamed.UiScope
import unnamed.ViewType
import unnamed.FlexiblePriceViewModel

/** Presenter of a store tab; book-buy actions are forwarded to [BuyBookPresenter]. */
open class NewStoreTabPresenterImpl(
    val view: StoreView,
    val contentType: ContentType = ContentType.BOOK,
    private val pageName: String = "",
    val categoryGroupId: CategoryGroupId = CategoryGroupId.of(),
    val pageCache: PageCacheType = PageCacheType.ALL,
    private val bannerInitialData: BannerInitialData =
        BannerInitialData(AppPageEnum.CATEGORY_GROUP, BannerValueEnum.ALL)
) : INewStoreTabPresenter, IBuyBookPresenter {

    /**
     * Receives the same view as this presenter, and every IBuyBookPresenter method at the end of
     * the class forwards to it unchanged.
     */
    private val buyBookPresenter = BuyBookPresenter(view)

    /**
     * Conditions sent in one home-page request. When a feature is off, takeIf or takeUnless turns
     * its model into null and filterNotNull drops it, so the listed order is kept. The flags are
     * read once, at construction. Example: with series, hall of fame and promotion off and
     * you-may-also-like disabled, only NEW, FREE, PAID and RECOMMEND remain, which is four models.
     */
    private val conditionModels: List<ConditionCacheWithVersionModel> = listOf(
        ConditionCacheWithVersionModel(CacheCondition.NEW.data),
        ConditionCacheWithVersionModel(CacheCondition.FREE.data),
        ConditionCacheWithVersionModel(CacheCondition.PAID.data),
        ConditionCacheWithVersionModel(CacheCondition.SERIES.data).takeIf { StoreSectionConfig.showsSeries() },
        ConditionCacheWithVersionModel(CacheCondition.HALLOFFAME.data).takeIf { FeatureFlags.instance.isHallOfFameEnabled() },
        ConditionCacheWithVersionModel(CacheCondition.YOU_MAY_ALSO_LIKE.data).takeUnless { FeatureFlags.instance.isYouMayAlsoLikeDisabled() },
        ConditionCacheWithVersionModel(CacheCondition.RECOMMEND.data),
        ConditionCacheWithVersionModel(CacheCondition.PROMOTION.data).takeIf { FeatureFlags.instance.isPromotionEnabled() }
    ).filterNotNull()

    /**
     * Lazy section states are built on first use from the constructor values. The default
     * CategoryGroupId.of() maps to CacheValue.all. Any other group uses its id as text, so a group
     * whose id is 16 gives a value built from "16".
     */
    val newEntryCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.NEW,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType
        )
    }
    /**
     * Open so a subclass can supply its own free-section state. getFreeCacheBookData2 returns this
     * property, so an override is seen there too.
     */
    open val freeCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.FREE,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType
        )
    }
    /**
     * Best-seller state. updateCacheBookList compares its cacheVersion with each incoming PAID
     * list, and the see-more and book-click paths read its value and pageCache.
     */
    val bestSellerBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.PAID,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType
        )
    }
    /**
     * Written only by the HALLOFFAME branch of updateCacheBookList, which checks the hall-of-fame
     * list version against this object and stores it here.
     */
    val hallOfFrameData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.PAID,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType
        )
    }
    /**
     * Written only by the RECOMMEND branch of updateCacheBookList. Its cacheVersion decides
     * whether a newly received recommend list rebuilds the suggest card.
     */
    val recommendBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.PAID,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType
        )
    }
    /**
     * Feeds the RECOMMEND_PAGE_TNUMBER row. loadYouMayAlsoLike pages through it and may swap the
     * request's page cache based on its value.
     */
    internal val youMayAlsoLikeData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.YOU_MAY_ALSO_LIKE,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType
        )
    }
    /**
     * isPromotionCache is set only on this state. loadPromotionBooks pages it through
     * searchBooksWithPromotion rather than through the plain cache-book call.
     */
    internal val promotionCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.PROMOTION,
            value = if (categoryGroupId == CategoryGroupId.of()) CacheValue.all
            else CacheValue.fromString(categoryGroupId.id.toString()),
            contentType = contentType,
            isPromotionCache = true
        )
    }
    /**
     * These four audio states ignore categoryGroupId and use fixed group codes. updateCacheBook,
     * loadCacheBooks and addItem pair each of them with its own AUDIO_* section type.
     */
    val topPaidAudioETCCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.PAID,
            value = CacheValue.codeFromGroupD,
            contentType = contentType
        )
    }
    val newAudioETCCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.NEW,
            value = CacheValue.codeFromGroupD,
            contentType = contentType
        )
    }
    val topPaidAudioFictionCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.PAID,
            value = CacheValue.codeFromGroupB,
            contentType = contentType
        )
    }
    val newAudioFictionCacheBookData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.NEW,
            value = CacheValue.codeFromGroupB,
            contentType = contentType
        )
    }
    /**
     * Unlike the other lazy states, the value here depends on pageCache. Only a CATEGORY_GROUP_ID
     * tab scopes the series list to its group id; every other tab uses CacheValue.all.
     */
    val seriesData: GetCacheBookData by lazy {
        GetCacheBookData(
            pageCache = pageCache,
            condition = CacheCondition.ALL,
            value = if (pageCache == PageCacheType.CATEGORY_GROUP_ID)
                CacheValue.fromString(categoryGroupId.id.toString()) else CacheValue.all,
            contentType = contentType
        )
    }
    /**
     * Holds the picked-comment page number and loading flag used by loadPickComments. reset
     * cancels it.
     */
    internal val pickCommentData: PickCommentData by lazy { PickCommentData() }

    /**
     * This state and the three below are built eagerly with fixed page caches and codes, whatever
     * the tab's own pageCache is.
     */
    open val magazineCacheBookData = GetCacheBookData(
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        condition = CacheCondition.NEW,
        value = CacheValue.codeFromGroupG,
        contentType = contentType
    )
    open val nonFictionCacheBookData = GetCacheBookData(
        pageCache = PageCacheType.CATEGORY_GROUP_ID,
        condition = CacheCondition.NEW,
        value = CacheValue.codeFromGroupI,
        contentType = contentType
    )
    /**
     * The light-novel and chapter-cartoon states are keyed by single category codes and are reset
     * together with the other sections in clearCaches.
     */
    private var lightNovelCacheBookData = GetCacheBookData(
        pageCache = PageCacheType.CATEGORY_ID,
        condition = CacheCondition.NEW,
        value = CacheValue.code148,
        contentType = contentType
    )
    private var chapterCartoonCacheBookData = GetCacheBookData(
        pageCache = PageCacheType.CATEGORY_ID,
        condition = CacheCondition.NEW,
        value = CacheValue.codeFromVersionConfig,
        contentType = contentType
    )

    /**
     * Built at construction from the filtered conditions. Its conditionList is what both home
     * requests send, and it also holds the per-condition versions that updateCacheBook and
     * updateCacheBookList compare and store.
     */
    open val cacheManager = GetMultipleCacheBookData(pageCache, conditionModels, contentType)

    /**
     * Start time and current ticking value of the promotion countdown. Both are null while no
     * countdown runs, and promotion loads start the timer when either one is null.
     */
    internal var countStartDate: Date? = null
    /**
     * The three suggest-category cards are built by updateCacheBookList and sent together by
     * handleCacheMultipleBook. Each stays null until a non-empty list with a new version arrives.
     */
    private var topPaidCategoryItem: SuggestCategoryGroupItem? = null
    private var hallOfFameCategoryItem: SuggestCategoryGroupItem? = null
    private var recommendCategoryItem: SuggestCategoryGroupItem? = null
    /**
     * Data version of the last applied home response. A different non-null version makes
     * handleCacheMultipleBook clear all section state first.
     */
    private var lastDataVersion: Int? = null
    private var adultContentShown = false
    /**
     * Observable, so bound views can follow the countdown. The ticker adds 1000 ms to it each
     * second.
     */
    internal var countTime: ObservableField<Long>? = null
    /**
     * Launched in GlobalScope. Within this class, only cancelCountTimer and clearCaches cancel it.
     */
    private var countTimerJob: Job? = null

    /**
     * Sub-category groups from the last home response. They are copied into the personalize
     * dialog.
     */
    private val subCategoryGroups = mutableListOf<SubCategoryGroupId>()
    /**
     * Latest shortcuts. They are saved back to the personalize repository when the shortcut row is
     * removed for editing.
     */
    private val categoryShortcuts = mutableListOf<CategoryShortcut>()
    /**
     * One paging state per shortcut section. loadCacheBooks, addItem and handleBookCellClick look
     * a state up by the text of its shortcut id, and the whole list is rebuilt on each shortcut
     * response.
     */
    private val shortcutCacheStates = mutableListOf<GetCacheBookData>()
    /**
     * Accumulates section and book-id keys from updateSectionBooks. The load paths drain it by
     * handing a copy to checkBookPromotion and then clearing it.
     */
    internal val pendingBookGroups = mutableListOf<CheckPromotionKey>()

    // region shortcuts
    override fun loadShortcuts() {
        val repository = ManagerRegistry.personalizeRepository()
        val groupId = categoryGroupId.id
        // Shortcuts are enabled per app flavor and, for "ASK", only on some category groups
        val isShortcutEnabled = when (AppConfig.flavor) {
            "NIP" -> true
            "ASK" -> categoryGroupId.id == CategoryGroupId.of().id ||
                categoryGroupId.id == CategoryGroupId.GROUP_16.id
            else -> false
        }
        // On failure the full error page is shown. On success the shortcut lists and states are
        // replaced through updateShortcutCaches.
        repository.fetchShortcuts(
            groupId,
            isShortcutEnabled,
            { _, _, _ -> view.showErrorPage() },
            { list, shortcutCache, _ -> updateShortcutCaches(list, shortcutCache) }
        )
    }
    // endregion

    // region banners
    override fun loadBanners() {
        // Each list is shown only when it is non-empty, so an empty response leaves the current
        // banners and mini banners in place. Failure shows the banner error cell.
        ManagerRegistry.storeRepository().getAdBanner(
            bannerInitialData.appPageEnum,
            bannerInitialData.value,
            null,
            null,
            onSuccess = { _, banners, _, miniBanners ->
                if (miniBanners.isNotEmpty()) view.showMiniBanners(miniBanners.mapToMiniBannerAdapterItem())
                if (banners.isNotEmpty()) view.showBanners(banners.mapToBanners())
            },
            onFail = { _, _, _ -> view.showBannerError() }
        )
    }

    override fun onClickMiniBanner(model: MiniBannerItem) {
        // The model's name, desc, enabled flag and displayName fill openBannerAction's bookId,
        // webUrl, isCoin and desc parameters in that order, so desc carries the target that the
        // action acts on.
        openBannerAction(model.action, model.name, model.desc, model.enabled, model.displayName)
    }

    override fun onClickTapToRetryBanner() {
        // The loading cell is shown before the request, so the retry cell is replaced while the
        // banners load.
        view.showBannerLoading()
        loadBanners()
    }

    override fun onPageClick(position: Int, page: Page?) {
        // A null page, or a page whose data is not a PageClickModel, is ignored.
        val model = page?.data as? PageClickModel
        if (model != null) {
            // Here isRequireToken fills the isCoin parameter, where the mini-banner path passes
            // enabled.
            openBannerAction(model.action, model.name, model.desc, model.isRequireToken, model.displayName)
        }
    }
    // endregion

    override fun loadChapterCartoon() = loadCacheBooks(CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER)

    /**
     * Loads the next promotion page. The first successful page also starts the countdown.
     */
    override fun loadPromotionBooks() {
        // The pending guard keeps repeated calls from starting a parallel request while one is
        // outstanding.
        if (!promotionCacheBookData.pending) {
            val repository = ManagerRegistry.storeRepository()
            val requestPageCache = promotionCacheBookData.pageCache
            val resultPerPage = promotionCacheBookData.resultPerPage
            val page = promotionCacheBookData.nextPage()
            // Paging continues from the sort keys saved by the previous update of this state.
            val pagingParams = PagingParams(
                resultPerPage = promotionCacheBookData.resultPerPage,
                firstSortKey = promotionCacheBookData.lastCategoryKey,
                lastSortKey = promotionCacheBookData.lastSearchKey
            )
            // Only groups 8 and 16 narrow the search, to the user's selected or shown category ids
            // converted to text. Every other group sends an empty list.
            val categoryIds = when (categoryGroupId) {
                CategoryGroupId.GROUP_8 ->
                    ManagerRegistry.personalizeRepository().getSelectedCategoryIds().map { it.toString() }
                CategoryGroupId.GROUP_16 ->
                    ManagerRegistry.personalizeRepository().getShowCategoryIds().map { it.toString() }
                else -> emptyList()
            }
            // Every failure first clears pending, so the guard above does not block the next call.
            // BookEmpty shows the empty state, InternetFail shows an empty promotion row, and any
            // other failure changes nothing on screen.
            repository.searchBooksWithPromotion(
                requestPageCache,
                pagingParams,
                categoryIds,
                null,
                resultPerPage,
                page,
                0,
                null,
                onFail = { fail ->
                    promotionCacheBookData.clearPending()
                    if (fail == UserGetCachePromotionFail.BookEmpty) {
                        view.showEmptyState()
                    } else if (fail == UserGetCachePromotionFail.InternetFail) {
                        view.showPromotionBooks(emptyList(), false)
                    }
                },
                onSuccess = { list, firstSortKey, lastSortKey, _ ->
                    if (countTime == null || countStartDate == null) {
                        // The countdown starts on a successful promotion page and is not restarted
                        // while both countdown fields are set.
                        startMainCountTimer()
                    }
                    promotionCacheBookData.update(
                        hasEnoughItems(list, promotionCacheBookData.resultPerPage),
                        firstSortKey,
                        lastSortKey
                    )
                    view.showPromotionBooks(list, promotionCacheBookData.fromCache)
                }
            )
        }
    }

    override fun loadMagazine() = loadCacheBooks(CachePageType.MAGAZINE_PAGE_TNUMBER)

    /**
     * Its result is passed to every openCachePage, openBook and openBookFromList call in this
     * class. Nothing here sets adultContentShown, and the function is open for subclasses.
     */
    open fun isAdultContentShown(): Boolean = adultContentShown

    override fun loadNewEntry() = loadCacheBooks(CachePageType.NEW_ENTRY_PAGE_TNUMBER)

    override fun loadNonFiction() = loadCacheBooks(CachePageType.NON_FICTION_PAGE_TNUMBER)

    // region countdown
    override fun cancelCountTimer() {
        // Nulling both fields lets the next promotion result restart the countdown, because those
        // paths check the fields for null.
        countTimerJob?.cancel()
        countStartDate = null
        countTime = null
    }

    /**
     * Resets the countdown to the current time on each call, even when a ticker is already
     * running, and launches a ticker only when none is active.
     */
    internal fun startMainCountTimer() {
        val now = DateUtil.now()
        countStartDate = now
        countTime = ObservableField((now ?: DateUtil.now()).time)

        // The job is reused while it is active. After cancel a later call launches a new ticker.
        if (countTimerJob?.isActive != true) {
            countTimerJob = GlobalScope.launch {
                // tick every second
                while (true) {
                    // Each tick reads the current value, falling back to the start date and then
                    // to now, and adds one second. Starting from T, three ticks leave T + 3000.
                    val prev = countTime?.get() ?: countStartDate?.time ?: DateUtil.now().time
                    countTime?.set(prev + 1000L)
                    delay(1000L)
                }
            }
        }
        countTimerJob?.start()
    }
    // endregion

    override fun loadLightNovel() = loadCacheBooks(CachePageType.LIGHT_NOVEL_PAGE_TNUMBER)

    override fun loadFree() = loadCacheBooks(CachePageType.FREE_PAGE_TNUMBER)

    // region comments
    override fun loadPickComments() {
        // Only one picked-comment request runs at a time; a call made while loading is dropped.
        if (pickCommentData.isLoading()) return
        // The page number is read before the loading flag is set, and both callbacks capture it.
        val page = pickCommentData.page()
        pickCommentData.setLoading(true)

        // Both callbacks end by clearing the loading flag, so a later call can go ahead.
        CommentRepository.loadPickedComments("", page, object : ReviewLoadCallback {
            override fun onLoaded(commentList: MutableList<CommentItem>?, total: Int) {
                // hasNext is true while the requested page is below total. Page 2 with total 3
                // gives true, and page 3 gives false. page == 1 tells the view this is the first
                // page.
                val hasNext = page < total
                val items: MutableList<PickedCommentCacheItemViewModel> = mutableListOf()
                // A null comment list reaches the view as an empty list.
                commentList?.forEach { items.add(it.mapToCacheItemViewModel()) }
                view.showPickedComments(items, hasNext, page == 1)
                pickCommentData.setLoading(false)
            }

            override fun onFailure(code: Int, failureDescription: String?, throwable: Throwable?) {
                view.showPickedCommentError()
                // Stores one less than the failed page, so the counter no longer points past the
                // request that failed.
                pickCommentData.setPage(page - 1)
                pickCommentData.setLoading(false)
            }
        })
    }

    override fun onClickPickedCommentTapToRetry() {
        // Shows the loading cell and then requests again. The isLoading guard in loadPickComments
        // drops the retry if a request is still in flight.
        view.showPickedCommentLoading()
        loadPickComments()
    }
    // endregion

    override fun clearBundles() {
        ManagerRegistry.storeRepository().clearBundles()
    }

    override fun onClickBookCell(item: BookListItem) {
        handleBookCellClick(item)
    }

    override fun onClickEditPersonalize() {
        // Each group is copied, so edits made in the dialog to the copies' fields leave
        // subCategoryGroups as it is until new data replaces it.
        val updated = subCategoryGroups.map { it.copy() }
        view.showPersonalizeDialog(categoryGroupId, ArrayList(updated))
    }

    override fun onClickGroupBookCell(item: SeriesBookItem) {
        handleBookCellClick(item)
    }

    override fun onClickIgnoreBook(viewModel: BookCellItem, position: Int) {
        // Only rows from the recommend section offer the ignore dialog; clicks in other sections
        // do nothing.
        if (viewModel.getType() == CachePageType.RECOMMEND_PAGE_TNUMBER) {
            view.showIgnoreBookDialog(viewModel, position)
        }
    }

    override fun onClickMenuHit(viewAllTitle: String, hintType: CacheCondition) {
        // Each hint opens the cache page with the new-entry section's value and the tab's page
        // cache, and only the condition and cache type change. SEE_ALL_CATEGORY opens the category
        // group instead, and unknown hints are ignored.
        when (hintType) {
            MenuHitCategory.MOVIE.cacheCondition ->
                view.openCachePage(newEntryCacheBookData.value, pageCache, pageName,
                    CacheCondition.MOVIE, isAdultContentShown(), StoreCacheType.HALL_OF_FAME, contentType)

            MenuHitCategory.AWARD.cacheCondition ->
                view.openCachePage(newEntryCacheBookData.value, pageCache, pageName,
                    CacheCondition.AWARD, isAdultContentShown(), StoreCacheType.HALL_OF_FAME, contentType)

            MenuHitCategory.BEST_SELLER.cacheCondition ->
                view.openCachePage(newEntryCacheBookData.value, pageCache, pageName,
                    CacheCondition.BESTSELLER, isAdultContentShown(), StoreCacheType.HALL_OF_FAME, contentType)

            MenuHitCategory.TOP_RATING.cacheCondition ->
                view.openCachePage(newEntryCacheBookData.value, pageCache, pageName,
                    CacheCondition.TOPRATING, isAdultContentShown(), StoreCacheType.RECOMMEND, contentType)

            MenuHitCategory.TOP_PAID_PER_MONTH.cacheCondition ->
                view.openCachePage(newEntryCacheBookData.value, pageCache, pageName,
                    CacheCondition.MONTH, isAdultContentShown(), StoreCacheType.TOP_PAID, contentType)

            MenuHitCategory.SEE_ALL_CATEGORY.cacheCondition ->
                view.openCategoryGroup(categoryGroupId)
            else -> Unit
        }
    }

    override fun onClickSuggestCategoryItemCell(viewModel: SuggestCategoryGroupItem) {
        // Suggest cards carry the condition they were built with in updateCacheBookList. Each
        // opens its full list on the new-entry section's value and page cache; other conditions do
        // nothing.
        when (viewModel.condition) {
            CacheCondition.PAID ->
                view.openCachePage(newEntryCacheBookData.value, newEntryCacheBookData.pageCache, pageName,
                    CacheCondition.PAID, isAdultContentShown(), StoreCacheType.TOP_PAID, contentType)

            CacheCondition.RECOMMEND ->
                view.openCachePage(newEntryCacheBookData.value, newEntryCacheBookData.pageCache, pageName,
                    CacheCondition.RECOMMEND, isAdultContentShown(), StoreCacheType.RECOMMEND, contentType)

            CacheCondition.HALLOFFAME ->
                view.openCachePage(newEntryCacheBookData.value, newEntryCacheBookData.pageCache, pageName,
                    CacheCondition.HALLOFFAME, isAdultContentShown(), StoreCacheType.HALL_OF_FAME, contentType)
            else -> Unit
        }
    }

    override fun onClickTapToRetryBookCell(item: TapToRetryBookCell) {
        item.state.set(true)
        // Shortcut retries go through loadShortcutSection, which rebuilds the SHORTCUT type from the
        // position.
        if (item.type is CachePageType.DynamicViewType) {
            loadShortcutSection(item.position)
        } else {
            loadCacheBooks(item.type)
        }
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        // Full retry: it shows loading in the list, drops all paging and countdown state through
        // reset, and then reloads the home page without forcing.
        view.showLoadingInList()
        reset()
        loadData(false)
    }

    override fun loadBestSeller() = loadCacheBooks(CachePageType.PAID_PAGE_TNUMBER)

    override fun loadYouMayAlsoLike() {
        // Returns while a request for this row is outstanding.
        if (youMayAlsoLikeData.pending) return
        val cacheValue = youMayAlsoLikeData.value.value
        // A value equal to codeFromGroupC, codeFromGroupB or codeFromGroupD selects the CARTOON,
        // FICTION or ETC page cache. Any other value keeps the section's own page cache.
        val requestPageCache = when (cacheValue) {
            CacheValue.codeFromGroupC.value -> PageCacheType.CARTOON
            CacheValue.codeFromGroupB.value -> PageCacheType.FICTION
            CacheValue.codeFromGroupD.value -> PageCacheType.ETC
            else -> youMayAlsoLikeData.pageCache
        }
        val repository = ManagerRegistry.personalizeRepository()
        val page = youMayAlsoLikeData.nextPage()
        val firstSortKey = youMayAlsoLikeData.lastCategoryKey
        val lastSortKey = youMayAlsoLikeData.lastSearchKey
        // Requests always move in the NEXT direction, so this row only pages forward.
        val direction = PageDirection.NEXT
        val resultPerPage = youMayAlsoLikeData.resultPerPage
        // Uses the same group 8 and 16 narrowing as the promotion and cache-book calls, but here
        // the ids are passed to the repository without conversion to text.
        val categoryIds = when (categoryGroupId) {
            CategoryGroupId.GROUP_8 ->
                ManagerRegistry.personalizeRepository().getSelectedCategoryIds()
            CategoryGroupId.GROUP_16 ->
                ManagerRegistry.personalizeRepository().getShowCategoryIds()
            else -> emptyList()
        }
        // On success a null book list becomes empty, the state stores the returned sort keys and
        // the row is shown. On failure pending is cleared before the failure is mapped to a view
        // state.
        repository.getYouMayAlsoLike(
            requestPageCache, page, categoryIds, firstSortKey, lastSortKey, direction, resultPerPage, null, null
        ) { result: Result<UserGetYouMayAlsoLike.Fail, UserGetYouMayAlsoLike.Data> ->
            result.onSuccess { data ->
                val list = data.bookList?.map { BookMapper.mapToBook(it) } ?: emptyList()
                // The page counts as full when it holds at least resultPerPage books.
                youMayAlsoLikeData.update(
                    hasEnoughItems(list, youMayAlsoLikeData.resultPerPage),
                    data.firstSortKey,
                    data.lastSortKey
                )
                // Shown as the RECOMMEND row, the same type that handleYouMayAlsoLikeFail and
                // onClickIgnoreBook use.
                view.showBooks(CachePageType.RECOMMEND_PAGE_TNUMBER, list, youMayAlsoLikeData.fromCache)
            }.onFail { fail ->
                youMayAlsoLikeData.clearPending()
                handleYouMayAlsoLikeFail(fail)
            }
        }
    }

    /**
     * Applies one home-response list whose condition updateCacheBookList does not handle. The
     * condition picks both the section type and its paging state.
     */
    open fun updateCacheBook(cacheBook: CacheBookList) {
        val condition = cacheBook.condition
        val type: CachePageType
        val data: GetCacheBookData?
        when (condition) {
            CacheCondition.NEW.data -> {
                type = CachePageType.NEW_ENTRY_PAGE_TNUMBER
                data = newEntryCacheBookData
            }
            CacheCondition.MAGAZINE.data -> {
                type = CachePageType.MAGAZINE_PAGE_TNUMBER
                data = magazineCacheBookData
            }
            CacheCondition.NON_FICTION.data -> {
                type = CachePageType.NON_FICTION_PAGE_TNUMBER
                data = nonFictionCacheBookData
            }
            CacheCondition.FREE.data -> {
                type = CachePageType.FREE_PAGE_TNUMBER
                data = freeCacheBookData
            }
            CacheCondition.PROMOTION.data -> {
                type = CachePageType.PROMOTION_PAGE_TNUMBER
                data = promotionCacheBookData
            }
            CacheCondition.YOU_MAY_ALSO_LIKE.data -> {
                type = CachePageType.RECOMMEND_PAGE_TNUMBER
                data = youMayAlsoLikeData
            }
            CacheCondition.LIGHT_NOVEL.data -> {
                type = CachePageType.LIGHT_NOVEL_PAGE_TNUMBER
                data = lightNovelCacheBookData
            }
            CacheCondition.CHAPTER_CARTOON.data -> {
                type = CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER
                data = chapterCartoonCacheBookData
            }
            CacheCondition.AUDIO_FICTION_NEW.data -> {
                type = CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER
                data = newAudioFictionCacheBookData
            }
            CacheCondition.AUDIO_FICTION_PAID.data -> {
                type = CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER
                data = topPaidAudioFictionCacheBookData
            }
            CacheCondition.AUDIO_ETC_NEW.data -> {
                type = CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER
                data = newAudioETCCacheBookData
            }
            CacheCondition.AUDIO_ETC_PAID.data -> {
                type = CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER
                data = topPaidAudioETCCacheBookData
            }
            CacheCondition.SERIES.data -> {
                type = CachePageType.SERIES_PAGE_TNUMBER
                data = seriesData
            }
            else -> {
                // Other conditions keep the new-entry section type with no paging state, so
                // data?.update below is skipped for them.
                type = CachePageType.NEW_ENTRY_PAGE_TNUMBER
                data = null
            }
        }
        // The incoming version is compared with the version stored on the matching manager
        // condition. Example: incoming 7 against stored 6 applies the list and stores 7, a second
        // 7 is skipped, and a null version is never applied. A condition missing from
        // conditionList has no model, so any non-null version is applied every time.
        val model = cacheManager.conditionList.firstOrNull { it.condition == cacheBook.condition }
        if (cacheBook.version != null && cacheBook.version != model?.version) {
            // Promotion lists come from a separate field of the same response and are shown
            // through showPromotionBooks. The countdown starts if it is not already running.
            if (cacheBook.condition == CacheCondition.PROMOTION.data) {
                val cacheBookPromotionList = cacheBook.cacheBookPromotionList
                // Quota books are queued before the state update. handleCacheMultipleBook drains
                // the queue after all lists are applied.
                updateSectionBooks(type, cacheBookPromotionList)
                data?.update(
                    hasEnoughItems(cacheBookPromotionList, cacheBook.resultPerPage),
                    cacheBook.firstSortKey,
                    cacheBook.lastSortKey,
                    cacheBook.version
                )
                model?.updateVersion(cacheBook.version)
                if (countTime == null || countStartDate == null) {
                    startMainCountTimer()
                }
                // Only this home-response path passes the third true argument; loadPromotionBooks
                // calls the two-argument form.
                view.showPromotionBooks(cacheBookPromotionList, data?.fromCache ?: false, true)
            } else {
                val cacheBookList = cacheBook.cacheBookList
                updateSectionBooks(type, cacheBookList)
                data?.update(
                    hasEnoughItems(cacheBook.cacheBookList, cacheBook.resultPerPage),
                    cacheBook.firstSortKey,
                    cacheBook.lastSortKey,
                    cacheBook.version
                )
                model?.updateVersion(cacheBook.version)
                // This home-response path passes two extra true flags that the paged path in
                // loadCacheBooks does not.
                view.showBooks(type, cacheBookList, data?.fromCache ?: false, true, true)
            }
        }
    }

    // region cache
    fun clearCaches() {
        // Resets the paging state of the fixed sections, stops the countdown, nulls its fields so
        // the next promotion result restarts it, and resets the manager's stored versions.
        promotionCacheBookData.reset()
        newEntryCacheBookData.reset()
        youMayAlsoLikeData.reset()
        magazineCacheBookData.reset()
        nonFictionCacheBookData.reset()
        freeCacheBookData.reset()
        lightNovelCacheBookData.reset()
        chapterCartoonCacheBookData.reset()
        countStartDate = null
        countTime = null
        countTimerJob?.cancel()
        cacheManager.resetCacheVersions()
        recommendBookData.reset()
        bestSellerBookData.reset()
        hallOfFrameData.reset()
    }
    // endregion

    /** Full store reload: clears data structures and resets view. */
    override fun reload() {
        // reset runs first, so the new load starts from cleared state and versions. The view is
        // told to reload after the requests have been issued.
        reset()
        loadData(forceRefresh = false)
        view.reloadStore()
    }

    fun reset() {
        // Cancels any picked-comment request before clearing the section caches.
        pickCommentData.cancel()
        clearCaches()
    }

    override fun loadData(forceRefresh: Boolean, paginate: Boolean) {
        // A normal load asks for the full home page and the banners, and it requests the next
        // picked-comment page when paginate is set. forceRefresh instead re-requests only the home
        // sections through loadCacheMultipleBook.
        if (!forceRefresh) {
            loadMultipleRequest(isRefresh = true)
            loadBanners()
            if (paginate) loadPickComments()
        } else {
            loadCacheMultipleBook()
        }
    }

    /**
     * Sends the same request with isRefresh false; reloadCacheData and refreshMultipleRequest both
     * pass true.
     */
    fun getMultipleCacheData() = loadMultipleRequest()

    fun reloadCacheData() = loadMultipleRequest(isRefresh = true)

    fun refreshMultipleRequest() = loadMultipleRequest(isRefresh = true)

    /**
     * Open accessor that subclasses can override to swap in another free-section state.
     */
    open fun getFreeCacheBookData2(): GetCacheBookData = freeCacheBookData

    /**
     * Sends the manager's content type, page cache and conditions. The tab's group id goes out
     * both as groupId and as categoryId.
     */
    fun loadMultipleRequest(version: Int? = null, isRefresh: Boolean = false) {
        val repository = ManagerRegistry.storeRepository()
        val requestContentType = cacheManager.contentType
        val requestPageCache = cacheManager.pageCache
        val conditions = cacheManager.conditionList
        val groupId: Int? = categoryGroupId.id
        val categoryId = categoryGroupId.id
        // The callbacks run in this order: home data goes to handleCacheMultipleBook, a
        // multi-cache failure goes to handleLoadCacheMultipleBookFail, shortcut data goes to
        // updateShortcutCaches, and both remaining failures show the error page.
        repository.loadHomePage(
            requestContentType,
            requestPageCache,
            conditions,
            groupId,
            categoryId,
            isRefresh,
            { _, cacheList, subCategories, dataVersion ->
                handleCacheMultipleBook(dataVersion, subCategories, cacheList)
            },
            { failure -> handleLoadCacheMultipleBookFail(failure) },
            { list, shortcutCache, _ -> updateShortcutCaches(list, shortcutCache) },
            { _, _, _ -> view.showErrorPage() },
            { view.showErrorPage() }
        )
    }

    /**
     * Replaces both shortcut lists on every response, so a shortcut missing from the new response
     * loses its paging state.
     */
    internal fun updateShortcutCaches(
        groups: List<CategoryShortcut>,
        cacheableList: List<ShortcutCache>
    ) {
        categoryShortcuts.clear()
        categoryShortcuts.addAll(groups)
        shortcutCacheStates.clear()
        cacheableList.forEach { entry ->
            val ids = CacheValue.fromString(entry.id?.toString().orEmpty())
            val info = GetCacheBookData(
                pageCache = PageCacheType.CATEGORY_ID,
                condition = entry.cacheCondition,
                value = ids,
                contentType = contentType
            )
            // Called with no arguments when the state is created, before the section's books are
            // scanned.
            info.update()
            // An entry with a null id is tagged -1 in the section type used for its promotion key.
            updateSectionBooks(CachePageType.DynamicViewType(entry.id ?: -1), entry.cacheBookList)
            // The promotion check runs once per entry, together with anything already pending.
            // Each shortcut's quota books therefore go out in their own batch, and the list is
            // cleared before the next entry.
            checkBookPromotion(pendingBookGroups.toList())
            pendingBookGroups.clear()
            shortcutCacheStates.add(info)
        }
        // An empty group list shows the no-shortcuts state, and the shortcut and category lists
        // are still sent to the view afterwards.
        if (groups.isEmpty()) view.showNoShortcuts()
        view.showShortcuts(cacheableList)
        view.showCategoryList(groups)
    }

    fun loadCacheMultipleBook(version: Int? = null) {
        // Forced-refresh path: it marks the manager's cache expired and then requests only the
        // home sections. A failure is ignored, so the screen keeps what it already shows.
        cacheManager.setCacheExpired(true)
        val repository = ManagerRegistry.storeRepository()
        val requestContentType = cacheManager.contentType
        val requestPageCache = cacheManager.pageCache
        val conditions = cacheManager.conditionList
        repository.loadHomeSection(
            requestContentType,
            requestPageCache,
            conditions,
            version,
            { _, cacheList, subCategories, dataVersion ->
                handleCacheMultipleBook(dataVersion, subCategories, cacheList)
            },
            { }
        )
    }

    /**
     * Applies a home response in this order: version check, sub-category groups, each list, then
     * the suggest cards and one promotion batch.
     */
    internal fun handleCacheMultipleBook(
        version: Int?,
        subCategories: List<SubCategoryGroupId>?,
        cacheList: List<CacheBookList>
    ) {
        cacheManager.setCacheEnabled(false)
        // Example: with lastDataVersion 3 and version 4, every section is cleared and the view is
        // marked unloaded before the lists are applied. Version 4 again, or null, keeps the
        // existing state.
        if (version != null && lastDataVersion != version) {
            lastDataVersion = version
            clearCaches()
            view.setDataLoaded(false)
        }
        DateUtil.now()
        // A null subCategories leaves the list empty rather than keeping the old groups.
        subCategoryGroups.clear()
        if (subCategories != null) {
            subCategoryGroups.addAll(subCategories)
        }
        for (cacheBookList in cacheList) {
            updateCacheBookList(cacheBookList)
        }
        // The three cards are sent together even when some are null, including cards kept from
        // earlier responses whose versions did not change.
        view.showSuggestCategories(topPaidCategoryItem, hallOfFameCategoryItem, recommendCategoryItem)
        view.hideLoading()
        // The groups are copied with toList before clearing, because the check runs later on
        // IoScope and must not see the list emptied under it.
        checkBookPromotion(pendingBookGroups.toList())
        pendingBookGroups.clear()
    }

    internal fun checkBookPromotion(groups: List<CheckPromotionKey>) {
        // The check runs on IoScope and its results are posted to UiScope. A failed check is
        // dropped without any view change.
        IoScope.launchSafely {
            val result = ManagerRegistry.storeRepository().checkPromotions(groups)
            result.onSuccess { entries ->
                UiScope.launchSafely {
                    for (entry in entries) {
                        // For each section type, promotions are keyed by book id. Entries without
                        // a book id are skipped, and a repeated id keeps the last one.
                        val promotions = HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>()
                        for (promotion in entry.promotions) {
                            val bookId = promotion.bookId
                            if (bookId != null) {
                                promotions[bookId] = promotion
                            }
                        }
                        view.showPromotions(entry.type, promotions)
                    }
                }
            }.onFail { }
        }
    }

    fun updateCacheBookList(cacheBookList: CacheBookList) {
        // PAID, HALLOFFAME and RECOMMEND lists become suggest cards here; every other condition
        // goes to updateCacheBook.
        when (cacheBookList.condition) {
            CacheCondition.PAID.data -> {
                // Each branch applies a list only when it has a version different from the one
                // stored on the section state. It then stores that version on both the state and
                // the matching manager condition.
                if (cacheBookList.version != null && cacheBookList.version != bestSellerBookData.cacheVersion) {
                    bestSellerBookData.update(
                        hasEnoughItems(cacheBookList.cacheBookList, cacheBookList.resultPerPage),
                        cacheBookList.firstSortKey, cacheBookList.lastSortKey, cacheBookList.version
                    )
                    // Audio tabs show best sellers as a normal row instead of a suggest card.
                    if (contentType == ContentType.AUDIO) {
                        view.showBooks(CachePageType.PAID_PAGE_TNUMBER, cacheBookList.cacheBookList,
                            bestSellerBookData.fromCache, true, true)
                    } else {
                        // The card title depends on the runtime presenter subclass: cartoon, novel
                        // or the general title.
                        topPaidCategoryItem = buildCategoryItem(
                            when (this) {
                                is CartoonStoreTabPresenter -> ResourceUtils.getString(R.string.store_top_paid_comics_title)
                                is NovelStoreTabPresenter -> ResourceUtils.getString(R.string.store_top_paid_fiction_title)
                                else -> ResourceUtils.getString(R.string.store_top_paid_title)
                            },
                            cacheBookList, CacheCondition.PAID
                        )
                    }
                    cacheManager.conditionList.firstOrNull { it.condition == cacheBookList.condition }
                        ?.updateVersion(cacheBookList.version)
                }
            }

            CacheCondition.HALLOFFAME.data -> {
                if (cacheBookList.version != null && cacheBookList.version != hallOfFrameData.cacheVersion) {
                    hallOfFrameData.update(
                        hasEnoughItems(cacheBookList.cacheBookList, cacheBookList.resultPerPage),
                        cacheBookList.firstSortKey, cacheBookList.lastSortKey, cacheBookList.version
                    )
                    hallOfFameCategoryItem = buildCategoryItem(
                        when (this) {
                            is CartoonStoreTabPresenter -> ResourceUtils.getString(R.string.store_hall_of_fame_comics_title)
                            is NovelStoreTabPresenter -> ResourceUtils.getString(R.string.store_hall_of_fame_fiction_title)
                            else -> ResourceUtils.getString(R.string.store_hall_of_fame_title)
                        },
                        cacheBookList, CacheCondition.HALLOFFAME
                    )
                    cacheManager.conditionList.firstOrNull { it.condition == cacheBookList.condition }
                        ?.updateVersion(cacheBookList.version)
                }
            }

            CacheCondition.RECOMMEND.data -> {
                if (cacheBookList.version != null && cacheBookList.version != recommendBookData.cacheVersion) {
                    recommendBookData.update(
                        hasEnoughItems(cacheBookList.cacheBookList, cacheBookList.resultPerPage),
                        cacheBookList.firstSortKey, cacheBookList.lastSortKey, cacheBookList.version
                    )
                    recommendCategoryItem = buildCategoryItem(
                        when (this) {
                            is CartoonStoreTabPresenter -> ResourceUtils.getString(R.string.store_recommend_comics_title)
                            is NovelStoreTabPresenter -> ResourceUtils.getString(R.string.store_recommend_fiction_title)
                            else -> ResourceUtils.getString(R.string.store_recommend_title)
                        },
                        cacheBookList, CacheCondition.RECOMMEND
                    )
                    cacheManager.conditionList.firstOrNull { it.condition == cacheBookList.condition }
                        ?.updateVersion(cacheBookList.version)
                }
            }

            else -> updateCacheBook(cacheBookList)
        }
    }

    override fun removeItem(viewModel: IBaseAdapterItemWithDiffCallback?) {
        // Removing the shortcut list row saves the current shortcuts and opens the editor. Other
        // rows are not removed here.
        if (viewModel is StoreShortcutListAdapterItem) {
            ManagerRegistry.personalizeRepository().setShortcuts(categoryShortcuts)
            view.openShortcutEditor(categoryGroupId)
        }
    }

    override fun onCommentSelected(itemViewModel: PickedCommentCacheItemViewModel) {
        val bookId = itemViewModel.bookId
        // With no book id nothing opens, but the comment dialog is still closed.
        if (bookId != null) {
            view.openBookDetail(
                BookDetailInitialData(
                    bookId = bookId.toInt(),
                    author = itemViewModel.authorName,
                    title = itemViewModel.bookTitle,
                    thumbnailUrl = itemViewModel.bookThumbnailPath
                )
            )
        }
        view.closeCommentDialog()
    }

    /**
     * Returns null for a missing or empty list, which leaves that card null in
     * showSuggestCategories.
     */
    fun buildCategoryItem(title: String, cacheBook: CacheBookList, condition: CacheCondition): SuggestCategoryGroupItem? {
        val books = cacheBook.cacheBookList
        if (books == null || books.isEmpty()) return null
        // Up to three thumbnails are taken in list order. With two books the third slot is blank,
        // and with five books only the first three are used.
        val firstThumbnail = cacheBook.cacheBookList[0]
            .getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getGlobalContext())
        val secondThumbnail = if (cacheBook.cacheBookList.size > 1) {
            cacheBook.cacheBookList[1].getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getGlobalContext())
        } else {
            ""
        }
        val thirdThumbnail = if (cacheBook.cacheBookList.size > 2) {
            cacheBook.cacheBookList[2].getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getGlobalContext())
        } else {
            ""
        }
        // The card keeps the manager's page cache and the given condition, so
        // onClickSuggestCategoryItemCell can open the matching list.
        return SuggestCategoryGroupItem(title, firstThumbnail, secondThumbnail, thirdThumbnail, cacheManager.pageCache, condition)
    }

    internal fun handleLoadCacheMultipleBookFail(failure: MultipleCacheFail) {
        // Cache state is cleared and loading is hidden for every failure. Failure types not
        // matched below get no further view change.
        cacheManager.clearCacheState()
        view.hideLoading()
        // Both token failures ask for login. Message failures and empty data show the data error,
        // and a connection failure shows the error page.
        if (failure == MultipleCacheInvalidToken || failure == MultipleCacheNoToken) {
            view.showLoginRequired()
        } else if (failure is MultipleCacheMessageFail) {
            view.showDataError()
        } else if (failure == MultipleCacheConnectionFail) {
            view.showErrorPage()
        } else if (failure == EmptyMultipleCache || failure == EmptySubCategoryGroup) {
            GlobalVariables.logCheckError("NewStoreTabPresenterImpl handleLoadCacheMultipleBookFail GetMultipleCacheInvalidData")
            view.showDataError()
        }
    }

    internal fun hasEnoughItems(list: List<Book>?, minCount: Int): Boolean {
        // True only for a non-empty list with at least minCount books. Example: 20 books with
        // resultPerPage 20 gives true, 7 gives false, and an empty list gives false even when
        // minCount is 0.
        if (list.isNullOrEmpty()) return false
        else if (list.size >= minCount) return true
        else return false
    }

    internal fun handleYouMayAlsoLikeFail(fail: UserGetYouMayAlsoLike.Fail) {
        // A token failure asks for login, and a network failure shows the recommend row's error
        // cell. Request failures and empty results show the row empty.
        when (fail) {
            UserGetYouMayAlsoLike.Fail.InvalidToken -> view.showLoginRequired()
            UserGetYouMayAlsoLike.Fail.NetworkFail ->
                view.showErrorState(CachePageType.RECOMMEND_PAGE_TNUMBER)

            UserGetYouMayAlsoLike.Fail.InvalidCategoryId,
            UserGetYouMayAlsoLike.Fail.InvalidPage,
            UserGetYouMayAlsoLike.Fail.InvalidPageCache,
            UserGetYouMayAlsoLike.Fail.EmptyItem ->
                view.showBooks(CachePageType.RECOMMEND_PAGE_TNUMBER, emptyList(), false)
        }
    }

    override fun loadCacheBooks(viewType: ViewType, position: Int) {
        // View types that are not CachePageType are ignored.
        val type = viewType as? CachePageType ?: return
        // Maps a section type to its paging state. Shortcut sections are found by comparing each
        // state's value text with the position, and an unknown type or a missing shortcut returns
        // without a request.
        val cacheData = when (type) {
            CachePageType.NEW_ENTRY_PAGE_TNUMBER -> newEntryCacheBookData
            CachePageType.FREE_PAGE_TNUMBER -> freeCacheBookData
            CachePageType.PROMOTION_PAGE_TNUMBER -> promotionCacheBookData
            CachePageType.MAGAZINE_PAGE_TNUMBER -> magazineCacheBookData
            CachePageType.NON_FICTION_PAGE_TNUMBER -> nonFictionCacheBookData
            CachePageType.RECOMMEND_PAGE_TNUMBER -> youMayAlsoLikeData
            CachePageType.LIGHT_NOVEL_PAGE_TNUMBER -> lightNovelCacheBookData
            CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER -> chapterCartoonCacheBookData
            CachePageType.PAID_PAGE_TNUMBER -> bestSellerBookData
            CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER -> topPaidAudioETCCacheBookData
            CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER -> newAudioETCCacheBookData
            CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER -> newAudioFictionCacheBookData
            CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER -> topPaidAudioFictionCacheBookData
            CachePageType.SERIES_PAGE_TNUMBER -> seriesData
            is CachePageType.DynamicViewType ->
                shortcutCacheStates.firstOrNull { it.value.value == position.toString() } ?: return
            else -> return
        }
        // A section with a request outstanding is not requested again.
        if (cacheData.pending) return
        // Series sections use the coroutine series call, with a callback object holding this
        // presenter, the state, the type and the position. All other sections go through
        // loadPagedItems.
        if (type == CachePageType.SERIES_PAGE_TNUMBER) {
            val repository = ManagerRegistry.storeRepository()
            repository.getSeriesPageCoroutine(
                cacheData.pageCache,
                cacheData.value,
                cacheData.condition,
                cacheData.nextPage(),
                cacheData.resultPerPage,
                PagingParams(
                    resultPerPage = cacheData.resultPerPage,
                    firstSortKey = cacheData.lastCategoryKey,
                    lastSortKey = cacheData.lastSearchKey
                ),
                null,
                NewStoreTabSeriesResultCallback(this, cacheData, type, position)
            )
        } else {
            // On failure pending is cleared; connection loss shows the row's error cell and an
            // empty result shows an empty row. On success the quota books are queued, the state is
            // updated, the page is shown at the given position and the promotion batch is sent.
            loadPagedItems(
                cacheData,
                { fail: CacheBookFail ->
                    cacheData.clearPending()
                    if (fail == CacheBookInternetFail) {
                        view.showErrorState(type)
                    } else if (fail == CacheBookEmpty) {
                        view.showBooks(type, emptyList(), false)
                    }
                },
                { list, _ ->
                    updateSectionBooks(type, list)
                    // This second update carries no sort keys, because loadPagedItems has already
                    // stored them before calling back.
                    cacheData.update(hasEnoughItems(list, cacheData.resultPerPage))
                    view.showBooks(type, list, cacheData.fromCache, position = position)
                    checkBookPromotion(pendingBookGroups.toList())
                    pendingBookGroups.clear()
                }
            )
        }
    }

    /**
     * Fetches the next page of any cache section, continuing from its saved sort keys, with the
     * same group 8 and 16 category narrowing as the promotion call.
     */
    fun loadPagedItems(
        cacheData: GetCacheBookData,
        onFail: (CacheBookFail) -> Unit,
        onSuccess: (List<Book>, Int) -> Unit
    ) {
        val repository = ManagerRegistry.storeRepository()
        val pagingParams = PagingParams(
            resultPerPage = cacheData.resultPerPage,
            firstSortKey = cacheData.lastCategoryKey,
            lastSortKey = cacheData.lastSearchKey
        )
        val categoryIds = when (categoryGroupId) {
            CategoryGroupId.GROUP_8 ->
                ManagerRegistry.personalizeRepository().getSelectedCategoryIds().map { it.toString() }
            CategoryGroupId.GROUP_16 ->
                ManagerRegistry.personalizeRepository().getShowCategoryIds().map { it.toString() }
            else -> emptyList()
        }
        // Failures go through a NewStoreTabCacheResetCallback that wraps onFail. On success the
        // new sort keys are stored on the state before the list and count are passed to onSuccess,
        // with a null count passed as 0.
        repository.getCacheBooks(
            cacheData.pageCache,
            cacheData.condition,
            cacheData.value,
            cacheData.contentType,
            pagingParams,
            cacheData.nextPage(),
            cacheData.resultPerPage,
            categoryIds,
            null,
            onFail = NewStoreTabCacheResetCallback(cacheData, onFail),
            onSuccess = { itemList, count, firstSortKey, lastSortKey, _ ->
                cacheData.update(hasEnoughItems(itemList, cacheData.resultPerPage), firstSortKey, lastSortKey)
                onSuccess(itemList, count ?: 0)
            }
        )
    }

    /**
     * See-more handling: a row's section type picks the cache page to open, with that section's
     * value, page cache, title, condition and cache type.
     */
    override fun addItem(viewModel: IBaseAdapterItemWithDiffCallback?) {
        if (viewModel is StoreRecyclerViewHorizontalWithTitleAdapterItem) {
            when (viewModel.type) {
                CachePageType.NEW_ENTRY_PAGE_TNUMBER ->
                    view.openCachePage(newEntryCacheBookData.value, newEntryCacheBookData.pageCache, pageName,
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                // The light-novel, chapter-cartoon and audio rows use a resource title instead of
                // pageName.
                CachePageType.LIGHT_NOVEL_PAGE_TNUMBER ->
                    view.openCachePage(lightNovelCacheBookData.value, lightNovelCacheBookData.pageCache,
                        ResourceUtils.getString(R.string.light_novel_title),
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER ->
                    view.openCachePage(chapterCartoonCacheBookData.value, chapterCartoonCacheBookData.pageCache,
                        ResourceUtils.getString(R.string.chapter_cartoon_title),
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                // The promotion page uses the tab's page cache rather than the state's.
                CachePageType.PROMOTION_PAGE_TNUMBER ->
                    view.openCachePage(promotionCacheBookData.value, pageCache, pageName,
                        CacheCondition.PROMOTION, isAdultContentShown(), StoreCacheType.PROMOTION, contentType)
                CachePageType.FREE_PAGE_TNUMBER ->
                    view.openCachePage(freeCacheBookData.value, freeCacheBookData.pageCache, pageName,
                        CacheCondition.FREE, isAdultContentShown(), StoreCacheType.TOP_FREE, contentType)
                CachePageType.RECOMMEND_PAGE_TNUMBER ->
                    view.openCachePage(youMayAlsoLikeData.value, youMayAlsoLikeData.pageCache, pageName,
                        CacheCondition.YOU_MAY_ALSO_LIKE, isAdultContentShown(), StoreCacheType.RECOMMEND, contentType)
                CachePageType.MAGAZINE_PAGE_TNUMBER ->
                    view.openCachePage(magazineCacheBookData.value, magazineCacheBookData.pageCache, pageName,
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                CachePageType.NON_FICTION_PAGE_TNUMBER ->
                    view.openCachePage(nonFictionCacheBookData.value, nonFictionCacheBookData.pageCache, pageName,
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                CachePageType.PAID_PAGE_TNUMBER ->
                    view.openCachePage(bestSellerBookData.value, bestSellerBookData.pageCache, pageName,
                        CacheCondition.PAID, isAdultContentShown(), StoreCacheType.TOP_PAID, contentType)
                CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER ->
                    view.openCachePage(newAudioFictionCacheBookData.value, newAudioFictionCacheBookData.pageCache,
                        ResourceUtils.getString(R.string.store_audio_fiction_title),
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER ->
                    view.openCachePage(topPaidAudioFictionCacheBookData.value, topPaidAudioFictionCacheBookData.pageCache,
                        ResourceUtils.getString(R.string.store_audio_fiction_title),
                        CacheCondition.PAID, isAdultContentShown(), StoreCacheType.TOP_PAID, contentType)
                CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER ->
                    view.openCachePage(newAudioETCCacheBookData.value, newAudioETCCacheBookData.pageCache,
                        ResourceUtils.getString(R.string.store_audio_other_title),
                        CacheCondition.NEW, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER ->
                    view.openCachePage(topPaidAudioETCCacheBookData.value, topPaidAudioETCCacheBookData.pageCache,
                        ResourceUtils.getString(R.string.store_audio_other_title),
                        CacheCondition.PAID, isAdultContentShown(), StoreCacheType.TOP_PAID, contentType)
                CachePageType.SERIES_PAGE_TNUMBER ->
                    view.openCachePage(seriesData.value, seriesData.pageCache, pageName,
                        CacheCondition.SERIES, isAdultContentShown(), StoreCacheType.SERIES, contentType)
                is CachePageType.DynamicViewType -> {
                    // Shortcut rows must also be a StoreShortcutListAdapterItem; otherwise nothing
                    // opens.
                    val shortcutItem = viewModel as? StoreShortcutListAdapterItem ?: return
                    val shortcutId = shortcutItem.shortcutId
                    val title = (viewModel as? StoreShortcutListAdapterItem)?.shortcutName ?: ""
                    // Looked up by the shortcut id text. A shortcut with no state from the last
                    // shortcut response opens nothing.
                    val shortcutData = shortcutCacheStates.firstOrNull { it.value.value == shortcutId.toString() }
                    if (shortcutData != null) {
                        view.openCachePage(shortcutData.value, shortcutData.pageCache, title,
                            CacheCondition.PAID, isAdultContentShown(), StoreCacheType.NEW_ENTRY, contentType)
                    }
                }
                CachePageType.REVIEW_PAGE_TNUMBER -> view.openSeeMore()
                else -> Unit
            }
        } else if (viewModel is StoreMainShortcutAdapterItem) {
            // The main shortcut row opens the whole category group.
            view.openCategoryGroup(categoryGroupId)
        }
    }

    // region banner actions
    fun openBannerAction(action: String, bookId: String, webUrl: String, isCoin: Boolean, desc: String) {
        // Actions not listed do nothing. Actions with a numeric target parse webUrl with
        // toIntOrNull and skip the call when it is not a number: "42" opens book 42, and "abc"
        // opens nothing.
        when (action) {
            BannerAction.OPEN_APP_STORE.data -> view.openUrl(webUrl, isCoin, desc)
            BannerAction.OPEN_BOOK.data -> webUrl.toIntOrNull()?.let { view.openBook(it, isAdultContentShown()) }
            BannerAction.OPEN_BOOK_LIST.data -> webUrl.toIntOrNull()?.let { view.openBookList(bookId, it) }
            // The category and publisher actions both turn webUrl into a CacheValue and differ
            // only in the page cache passed.
            BannerAction.OPEN_CATEGORY.data ->
                view.openCategory(CacheValue.fromString(webUrl), PageCacheType.CATEGORY_ID, bookId)
            BannerAction.OPEN_PUBLISHER.data ->
                view.openCategory(CacheValue.fromString(webUrl), PageCacheType.PUBLISHER_ID, bookId)
            BannerAction.OPEN_SERIES.data -> webUrl.toIntOrNull()?.let { view.openSeries(it, bookId) }
            BannerAction.OPEN_AUTHOR.data -> view.openAuthor(webUrl)
            BannerAction.OPEN_WEBSITE.data -> view.openWebsite(webUrl)
            BannerAction.OPEN_WEBVIEW.data -> view.openUrl(webUrl, isCoin, desc)
        }
    }
    // endregion

    override fun onResult(viewModel: StoreTabRecommendCategoryAdapterItem) {
        // Group 8 opens the group page narrowed to the chosen category id. Every other group opens
        // the category page directly.
        if (categoryGroupId == CategoryGroupId.GROUP_8)
            view.openCategory(
                CacheValue(categoryGroupId.id.toString()),
                PageCacheType.CATEGORY_GROUP_ID, viewModel.name, viewModel.id.toString()
            )
        else
            view.openCategory(
                CacheValue(viewModel.id.toString()),
                PageCacheType.CATEGORY_ID, viewModel.name
            )
    }

    fun handleBookCellClick(item: BookListItem) {
        // Uses the same section-to-state mapping as loadCacheBooks, except that shortcuts match on
        // the type's own value rather than on a position. Unmapped types give null, and the click
        // is ignored.
        val data: GetCacheBookData? = when (item.type) {
            CachePageType.NEW_ENTRY_PAGE_TNUMBER -> newEntryCacheBookData
            CachePageType.FREE_PAGE_TNUMBER -> freeCacheBookData
            CachePageType.PAID_PAGE_TNUMBER -> bestSellerBookData
            CachePageType.PROMOTION_PAGE_TNUMBER -> promotionCacheBookData
            CachePageType.MAGAZINE_PAGE_TNUMBER -> magazineCacheBookData
            CachePageType.NON_FICTION_PAGE_TNUMBER -> nonFictionCacheBookData
            CachePageType.RECOMMEND_PAGE_TNUMBER -> youMayAlsoLikeData
            CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER -> chapterCartoonCacheBookData
            CachePageType.LIGHT_NOVEL_PAGE_TNUMBER -> lightNovelCacheBookData
            CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER -> newAudioETCCacheBookData
            CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER -> newAudioFictionCacheBookData
            CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER -> topPaidAudioFictionCacheBookData
            CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER -> topPaidAudioETCCacheBookData
            CachePageType.SERIES_PAGE_TNUMBER -> seriesData
            is CachePageType.DynamicViewType -> {
                val shortcut = item.type as? CachePageType.DynamicViewType
                shortcutCacheStates.firstOrNull { it.value.value == shortcut?.value?.toString() }
            }
            else -> null
        }
        if (data != null) {
            view.openBookFromList(item, data, isAdultContentShown())
        }
    }

    override fun addIgnoreBookToServer(bookId: Int?, groupId: Int?, onSuccess: () -> Unit, onFail: () -> Unit) {
        // A single id is wrapped in a one-element list, and a null id is sent as null rather than
        // as an empty list.
        val bookIds = if (bookId != null) listOf<Int>(bookId) else null
        val groupIds = if (groupId != null) listOf<Int>(groupId) else null
        ManagerRegistry.personalizeRepository()
            .addIgnoreBooks(bookIds, groupIds, NewStoreTabAddIgnoreCallback(onSuccess, onFail))
    }

    fun handleCommentClick(itemModel: PickedCommentCacheItemViewModel) {
        // Shows the comment detail only; unlike onCommentSelected, it opens no book and closes no
        // dialog.
        view.showCommentDetail(itemModel)
    }

    /**
     * The position serves as the shortcut id. It is both the DynamicViewType value and the key
     * that loadCacheBooks compares with each shortcut state.
     */
    override fun loadShortcutSection(position: Int) {
        loadCacheBooks(CachePageType.DynamicViewType(position), position)
    }

    internal fun updateSectionBooks(type: CachePageType, serverBooks: List<Book>) {
        // Keeps books whose order quota is not yet used up. Example: max 10 with used 4 is kept,
        // max 10 with used 10 is dropped, and max 0 is always dropped.
        val filtered = serverBooks.filter {
            it.quotaMaxOrderSuccess > 0 && it.quotaUsedOrderSuccess != it.quotaMaxOrderSuccess
        }
        val ids = filtered.map { it.bookId }
        // Nothing is queued when no book qualifies, so an empty key never reaches checkPromotions.
        if (ids.isEmpty().not()) pendingBookGroups.add(CheckPromotionKey(type, ids))
    }

    /**
     * Every method from here to the end of the class forwards unchanged to buyBookPresenter.
     */
    override fun setBookAlterType(aBook: Book, alterType: Int) =
        buyBookPresenter.setBookAlterType(aBook, alterType)

    override fun onClickContinueSubscription(aBook: Book, sub: BookSubscription, position: Int) =
        buyBookPresenter.onClickContinueSubscription(aBook, sub, position)

    override fun logout(force: Boolean) = buyBookPresenter.logout(force)

    override fun onClickButtonItem(item: TextButtonItem) =
        buyBookPresenter.onClickButtonItem(item)

    override fun onClickButtonPrice(viewModel: FlexiblePriceViewModel, priceInput: EditText) =
        buyBookPresenter.onClickButtonPrice(viewModel, priceInput)

    override fun onClickButtonPriceCustom(viewModel: FlexiblePriceViewModel, priceInput: EditText) =
        buyBookPresenter.onClickButtonPriceCustom(viewModel, priceInput)

    override fun onClickButtonPriceX3(viewModel: FlexiblePriceViewModel, priceInput: EditText) =
        buyBookPresenter.onClickButtonPriceX3(viewModel, priceInput)

    override fun onClickButtonPriceX5(viewModel: FlexiblePriceViewModel, priceInput: EditText) =
        buyBookPresenter.onClickButtonPriceX5(viewModel, priceInput)

    override fun onClickBuyBook(item: Book, viewModel: ScreenContract) =
        buyBookPresenter.onClickBuyBook(item, viewModel)

    override fun onClickBuyOrSubScribeBundle() = buyBookPresenter.onClickBuyOrSubScribeBundle()
    override fun onClickConfirmAge() = buyBookPresenter.onClickConfirmAge()
    override fun onClickConfirmFlexiblePrice(item: Book) = buyBookPresenter.onClickConfirmFlexiblePrice(item)
    override fun onClickContinueShopping() = buyBookPresenter.onClickContinueShopping()
    override fun onClickGotoCheckoutPage() = buyBookPresenter.onClickGotoCheckoutPage()

    override fun onClickOpen(aBook: Book, confirm: Boolean, referrer: ScreenContract) =
        buyBookPresenter.onClickOpen(aBook, confirm, referrer)

    override fun onClickPayWithMebCoin(bookList: List<Book>, useCoins: Boolean) =
        buyBookPresenter.onClickPayWithMebCoin(bookList, useCoins)

    override fun onClickShowCart() = buyBookPresenter.onClickShowCart()

    override fun onClickSubscription(aBook: Book, sub: BookSubscription, position: Int) =
        buyBookPresenter.onClickSubscription(aBook, sub, position)
}

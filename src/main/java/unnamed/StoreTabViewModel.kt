/*
 * Drives a store tab's vertical list of sections, most of them horizontal rows fed by their own
 * list model. Data arrives through setters such as setCacheItems, setPromotionItems, setReviews
 * and setShortcuts. Each changes its backing model and then pushes that model's itemList into the
 * row with applyItems. getCacheListViewModel and getCacheLiveData map a CachePageType to the
 * matching row and model, and for dynamic types they match shortcut rows by id. buildItemList, run
 * from initItem, decides which sections appear and in what order, so setShortcuts and
 * hideCategories call initItem again after changing what it reads.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem
import com.belroto.meb.store.mainstore.adapteritem.StoreShortcutListAdapterItem
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * The presenter may be null; each direct call on it here is made with ?., so without one, paging
 * and shortcut loads do nothing. storeTabType is used only to pick the first entry of tabFilters.
 */
open class StoreTabViewModel(private val presenter: INewStoreTabPresenter?, storeTabType: StoreTabType = StoreTabType.ALL_TYPE) :
    BaseRecyclerviewAdapterItemViewModel() {
    /**
     * Backs reviewTabItem. setReviews and refreshReviews push its itemList into that row after
     * changing it; retryReviews only calls showRetry on it.
     */
    private val reviewList = LoadableItemListViewModel()

    /**
     * Filled by setCategories and placed in the tab by buildItemList only while categories are
     * shown.
     */
    @JvmField protected val categoryList : StoreMainShortcutAdapterItem = StoreMainShortcutAdapterItem(payload = presenter)
    @JvmField protected val bannerList = BannerListViewModel()
    /**
     * Each list model below holds the books of one section and is paired with the row of the same
     * CachePageType in getCacheListViewModel.
     */
    private val newEntryList = buildListViewModel(CachePageType.NEW_ENTRY_PAGE_TNUMBER)
    private val topPaidList = buildListViewModel(CachePageType.PAID_PAGE_TNUMBER)
    private val freeList = buildListViewModel(CachePageType.FREE_PAGE_TNUMBER)
    private val promotionList = buildListViewModel(CachePageType.PROMOTION_PAGE_TNUMBER)
    private val miniBannerList = buildListViewModel(CachePageType.MINI_BANNER_PAGE_TNUMBER)
    private val magazineList = buildListViewModel(CachePageType.MAGAZINE_PAGE_TNUMBER)
    private val nonFictionList = buildListViewModel(CachePageType.NON_FICTION_PAGE_TNUMBER)
    /**
     * Built directly rather than through buildListViewModel so that showPromotion can be turned on
     * for this section alone.
     */
    private val youMayAlsoLikeList = StoreBookListViewModel(CachePageType.RECOMMEND_PAGE_TNUMBER, showPromotion = true)
    private val lightNovelList = buildListViewModel(CachePageType.LIGHT_NOVEL_PAGE_TNUMBER)
    private val chapterCartoonList = buildListViewModel(CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER)
    private val audioFictionNewEntryList = buildListViewModel(CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER)
    private val audioFictionBestSellerList = buildListViewModel(CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER)
    private val audioOtherNewEntryList = buildListViewModel(CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER)
    private val audioOtherBestSellerList = buildListViewModel(CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER)
    private val seriesList = buildListViewModel(CachePageType.SERIES_PAGE_TNUMBER)

    /**
     * Set only by hideCategories and never set back here, so once true the category block stays
     * out of every later rebuild.
     */
    private var categoryHidden = false

    // The first filter depends on the tab type; the "other" tab has none.
    private val tabFilters = listOfNotNull(
        when (storeTabType) {
            StoreTabType.CARTOON_TYPE -> MenuHitCategory.ANIME
            // For this tab the null skips ?.let and listOfNotNull drops it, leaving five filters;
            // every other tab type gets six.
            StoreTabType.OTHER_TYPE -> null
            else -> MenuHitCategory.MOVIE
        }?.let { StoreMenuHitItemFactory.create(it) },
        StoreMenuHitItemFactory.create(MenuHitCategory.AWARD),
        StoreMenuHitItemFactory.create(MenuHitCategory.BEST_SELLER),
        StoreMenuHitItemFactory.create(MenuHitCategory.TOP_RATING),
        StoreMenuHitItemFactory.create(MenuHitCategory.TOP_PAID_PER_MONTH),
        StoreMenuHitItemFactory.create(MenuHitCategory.SEE_ALL_CATEGORY)
    )

    /**
     * Pairs a row with the list model that feeds it, so a caller can change the model and then
     * pass its itemList to the row. For shortcut rows the pair is a StoreShortcutListAdapterItem
     * and a RetryableBookItem.
     */
    class CacheBinding(val cacheItem: StoreRecyclerViewHorizontalWithTitleAdapterItem, val viewModel: StoreBookListViewModel)

    /**
     * Its loadNextPage asks the presenter for review books, while the content shown comes from
     * reviewList through setReviews and refreshReviews.
     */
    private val reviewTabItem = buildItem(CachePageType.REVIEW_PAGE_TNUMBER)
    /**
     * Built without a paging callback or title; its content comes only from setCarouselItems.
     */
    @JvmField protected val carouselItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(BindableRecyclerViewAdapter(presenter = presenter))
    @JvmField protected val newEntryItem = buildItem(CachePageType.NEW_ENTRY_PAGE_TNUMBER)
    @JvmField protected val youMayAlsoLikeItem = buildItem(CachePageType.RECOMMEND_PAGE_TNUMBER)
    @JvmField protected val promotionItem = buildItem(CachePageType.PROMOTION_PAGE_TNUMBER)
    @JvmField protected val freeItem = buildItem(CachePageType.FREE_PAGE_TNUMBER)
    /**
     * tabFilters must stay declared above this property: initializers run in declaration order, so
     * if moved below, it would still be unset when updateItem runs here. The filters are set once
     * and not changed later by this class.
     */
    @JvmField protected val hitItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(BindableRecyclerViewAdapter(presenter = presenter), title = LocalizationHelper.getLocalizedString(R.string.store_menu_hit_title)).apply {
        updateItem(tabFilters)
    }
    /**
     * Filled by setMiniBanners from miniBannerList; like the carousel it gets no paging callback.
     */
    @JvmField protected val miniBannerItem = StoreRecyclerViewHorizontalWithTitleAdapterItem(BindableRecyclerViewAdapter(presenter = presenter), title = LocalizationHelper.getLocalizedString(R.string.store_mini_banner_title))
    private val magazineItem = buildItem(CachePageType.MAGAZINE_PAGE_TNUMBER)
    private val nonFictionItem = buildItem(CachePageType.NON_FICTION_PAGE_TNUMBER)
    private val lightNovelItem = buildItem(CachePageType.LIGHT_NOVEL_PAGE_TNUMBER)
    private val chapterCartoonItem = buildItem(CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER)
    private val topPaidItem = buildItem(CachePageType.PAID_PAGE_TNUMBER)
    @JvmField protected val audioOtherBestSellerItem = buildItem(CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER)
    @JvmField protected val audioFictionBestSellerItem = buildItem(CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER)
    @JvmField protected val audioOtherNewEntryItem = buildItem(CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER)
    @JvmField protected val audioFictionNewEntryItem = buildItem(CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER)
    private val seriesItem = buildItem(CachePageType.SERIES_PAGE_TNUMBER)
    /**
     * shortcutViews and retryableBookItems are rebuilt together by setShortcuts and are matched by
     * shortcut id, not by their index in the lists.
     */
    @JvmField protected val shortcutViews = mutableListOf<StoreShortcutListAdapterItem>()
    private val retryableBookItems = mutableListOf<RetryableBookItem>()

    /**
     * Each row gets loadThreshold 10 and a loadNextPage lambda that captures viewType, so paging
     * on a row always asks the presenter for more books of the type it was built with. The title
     * is picked from the same viewType.
     */
    private fun buildItem(viewType: CachePageType): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return StoreRecyclerViewHorizontalWithTitleAdapterItem(
            adapterViewModel = BindableRecyclerViewAdapter(presenter = presenter),
            loadNextPage = { presenter?.loadCacheBooks(viewType) },
            loadThreshold = 10,
            title = when (viewType) {
                CachePageType.REVIEW_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.review_tab_label)
                CachePageType.NEW_ENTRY_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_new_entry_title)
                CachePageType.FREE_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_menu_free_title)
                CachePageType.PROMOTION_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_menu_promotion_title)
                CachePageType.MAGAZINE_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_magazine_title)
                CachePageType.RECOMMEND_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_you_may_also_like_book_title)
                CachePageType.NON_FICTION_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_non_fiction_title)
                CachePageType.LIGHT_NOVEL_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_light_novel_new_entry_title)
                CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_chapter_cartoon_new_entry_title)
                CachePageType.PAID_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_top_paid_title)
                CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_audio_other_best_seller_title)
                CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_audio_fiction_best_seller_title)
                CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_audio_other_new_entry_title)
                CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.store_audio_fiction_new_entry_title)
                CachePageType.SERIES_PAGE_TNUMBER -> LocalizationHelper.getLocalizedString(R.string.series_tab_name)
                else -> ""
            },
            showAction = true,
            type = viewType
        )
    }

    /**
     * Plain model for one section type; youMayAlsoLikeList is the one list model built
     * differently.
     */
    private fun buildListViewModel(viewType: CachePageType): StoreBookListViewModel {
        return StoreBookListViewModel(viewType)
    }

    /** A shortcut's tap loads its section's books through the presenter; without one nothing happens. */
    fun loadShortcutSection(shortcutId: Int) {
        presenter?.loadShortcutSection(shortcutId)
    }

    /**
     * Matches the book model whose page number equals the shortcut id set by setShortcuts. With no
     * match a new empty MutableLiveData is returned on each call, so an observer of it receives
     * nothing from this class; for example, page 42 asked for before setShortcuts has added
     * shortcut 42.
     */
    open fun getShortcutList(pageNumber: Int): LiveData<List<BookDetailPage>> {
        return retryableBookItems.firstOrNull { it.pageNumber == pageNumber }?.liveData ?: MutableLiveData<List<BookDetailPage>>()
    }

    open fun getNonFictionList(): LiveData<List<BookDetailPage>> {
        return nonFictionList.liveData
    }

    open fun getNonFictionItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return nonFictionItem
    }

    open fun getYouMayAlsoLikeList(): LiveData<List<BookDetailPage>> {
        return youMayAlsoLikeList.liveData
    }

    open fun getYouMayAlsoLikeItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return youMayAlsoLikeItem
    }

    /**
     * Either argument may be null; which books match is decided by removeBooksMatching. The row is
     * re-applied afterwards so the removal shows at once.
     */
    fun removeBookFromYouMayAlsoLike(id: Int? = null, position: Int? = null) {
        youMayAlsoLikeList.removeBooksMatching(id, position)
        applyItems(getYouMayAlsoLikeItem(), youMayAlsoLikeList.itemList)
    }

    open fun getMagazineList(): LiveData<List<BookDetailPage>> {
        return magazineList.liveData
    }

    open fun getMagazineItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return magazineItem
    }

    open fun getPromotionList(): LiveData<List<BookDetailPage>> {
        return promotionList.liveData
    }

    fun getPromotionItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return promotionItem
    }

    fun getCategoryList(): StoreMainShortcutAdapterItem {
        return categoryList
    }

    fun getCarouselItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return carouselItem
    }

    open fun getNewEntryList(): LiveData<List<BookDetailPage>> {
        return newEntryList.liveData
    }

    open fun getNewEntryItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return newEntryItem
    }

    open fun getTopPaidList(): LiveData<List<BookDetailPage>> {
        return topPaidList.liveData
    }

    open fun getTopPaidItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return topPaidItem
    }

    open fun getFreeList(): LiveData<List<BookDetailPage>> {
        return freeList.liveData
    }

    open fun getFreeItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return freeItem
    }

    fun getShortcutViews(): List<StoreShortcutListAdapterItem> {
        return shortcutViews
    }

    fun getBannerList(): BannerListViewModel {
        return bannerList
    }

    open fun getChapterCartoonList(): LiveData<List<BookDetailPage>> {
        return chapterCartoonList.liveData
    }

    fun getChapterCartoonItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return chapterCartoonItem
    }

    fun getHitItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return hitItem
    }

    fun getMiniBannerItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return miniBannerItem
    }

    fun isCategoryHidden(): Boolean {
        return categoryHidden
    }

    open fun getLightNovelList(): LiveData<List<BookDetailPage>> {
        return lightNovelList.liveData
    }

    fun getLightNovelItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return lightNovelItem
    }

    fun getAudioFictionBestSellerItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return audioFictionBestSellerItem
    }

    fun getAudioOtherBestSellerItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return audioOtherBestSellerItem
    }

    fun getAudioFictionNewEntryItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return audioFictionNewEntryItem
    }

    fun getAudioOtherNewEntryItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return audioOtherNewEntryItem
    }

    fun getSeriesItem(): StoreRecyclerViewHorizontalWithTitleAdapterItem {
        return seriesItem
    }

    /**
     * The item list is built by buildItemList after the base setup, so a subclass overriding
     * buildItemList changes every rebuild, including those started by hideCategories and
     * setShortcuts.
     */
    override fun initItem() {
        super.initItem()
        buildItemList()
    }

    // Adds the store sections in display order, depending on the section settings.
    open fun buildItemList() {
        // With every StoreSectionConfig check false and categories hidden, the result is carousel,
        // new entry, promotion, free and banners: five items in that order.
        item.add(carouselItem)
        item.add(getNewEntryItem())
        if (StoreSectionConfig.showsSeries()) {
            item.add(seriesItem)
        }
        if (StoreSectionConfig.showsGeneralSections()) {
            item.add(getNonFictionItem())
        }
        if (StoreSectionConfig.showsGeneralSections()) {
            item.add(getMagazineItem())
        }
        // Category title, categoryList and all shortcut rows go in as one block, so shortcut rows
        // are shown only while categories are; hideCategories or hidesCategory removes them as
        // well.
        if (!categoryHidden && !StoreSectionConfig.hidesCategory()) {
            item.add(CategoryTitleItem(LocalizationHelper.getLocalizedString(R.string.store_recommend_category_title),
                isRecommendCategory = true,
                isActionVisible = !StoreSectionConfig.hidesCategoryAction()))
            item.add(categoryList)
            item.addAll(shortcutViews)
        }
        if (StoreSectionConfig.showsPersonalSections()) {
            item.add(getYouMayAlsoLikeItem())
        }
        if (StoreSectionConfig.showsGeneralSections()) {
            item.add(hitItem)
        }
        item.add(promotionItem)
        if (StoreSectionConfig.showsPersonalSections()) {
            item.add(reviewTabItem)
        }
        item.add(getFreeItem())
        if (StoreSectionConfig.showsGeneralSections()) {
            item.add(miniBannerItem)
        }
        // Banners always close the list, whatever the section settings are.
        item.add(bannerList)
    }

    fun hideCategories() {
        categoryHidden = true
        // Rebuilds at once so the category block is left out of the item list.
        initItem()
    }

    /**
     * Empties the promotion model and re-applies it, so the row shows no books until
     * setPromotionItems fills it again.
     */
    fun refreshPromotion() {
        promotionList.clearItems()
        applyItems(promotionItem, promotionList.itemList)
    }

    fun refreshBanners() {
        // Only switches the banner model to its loading state; reloadBanners resets it instead, as
        // resetData does for shared data.
        bannerList.showLoading()
    }

    fun retryReviews() {
        reviewList.showRetry()
    }

    fun reloadBanners() {
        bannerList.reset()
    }

    fun refreshReviews() {
        reviewList.clearContentItems()
        applyItems(reviewTabItem, reviewList.itemList)
    }

    fun applyItems(storeRecyclerViewHorizontalWithTitleAdapterItem: StoreRecyclerViewHorizontalWithTitleAdapterItem, iBaseAdapterItemWithDiffCallbackList: List<IBaseAdapterItemWithDiffCallback>) {
        // The one path by which a model's items reach a row. Every setter in this class calls it
        // after changing a model, because changing the model alone does not call updateItem on the
        // row.
        storeRecyclerViewHorizontalWithTitleAdapterItem.updateItem(iBaseAdapterItemWithDiffCallbackList)
    }

    /**
     * Calls refresh on the book cells already present in seven rows: carousel, new entry,
     * non-fiction, magazine, you may also like, promotion and free. Other rows, such as top paid,
     * series or shortcut rows, are not touched.
     */
    fun refreshAllItems() {
        releaseItems(carouselItem)
        releaseItems(getNewEntryItem())
        releaseItems(getNonFictionItem())
        releaseItems(getMagazineItem())
        releaseItems(getYouMayAlsoLikeItem())
        releaseItems(promotionItem)
        releaseItems(getFreeItem())
    }

    /**
     * With resetSharedData false, banners and reviews are kept and only the book lists are
     * cleared. No row is re-applied here, so each row keeps its current items until its next
     * applyItems call.
     */
    open fun resetData(resetSharedData: Boolean = true) {
        if (resetSharedData) {
            bannerList.reset()
            reviewList.clearContentItems()
        }
        newEntryList.clearItems()
        promotionList.clearItems()
        miniBannerList.clearItems()
        magazineList.clearItems()
        nonFictionList.clearItems()
        youMayAlsoLikeList.clearItems()
        lightNovelList.clearItems()
        chapterCartoonList.clearItems()
        topPaidList.clearItems()
        freeList.clearItems()
        audioFictionBestSellerList.clearItems()
        audioFictionNewEntryList.clearItems()
        audioOtherNewEntryList.clearItems()
        audioOtherBestSellerList.clearItems()
    }

    fun setCarouselItems(items: List<IBaseAdapterItemWithDiffCallback>) {
        applyItems(carouselItem, items)
    }

    fun setReviews(reviewComment: List<PickedCommentCacheItemViewModel>, hasMore: Boolean, clearFirst: Boolean) {
        // With clearFirst true the new reviews replace the old ones; otherwise they are appended,
        // and hasMore is passed on to the model either way.
        if (clearFirst) {
            reviewList.clearContentItems()
        }
        reviewList.addItems(reviewComment, hasMore)
        applyItems(reviewTabItem, reviewList.itemList)
    }

    fun setBanners(banner: List<PageClickModel>) {
        bannerList.loadBanners(banner)
    }

    fun setPromotionItems(items: List<PromotionBook>, hasMore: Boolean, clearFirst: Boolean) {
        if (clearFirst) {
            promotionList.clearItems()
        }
        promotionList.addBooks(items, hasMore)
        applyItems(promotionItem, promotionList.itemList)
    }

    fun setMiniBanners(miniBanners: List<MiniBannerItem>) {
        // Mini banners go through the model's updateItem rather than addBooks, then reach the row
        // like the other sections.
        miniBannerList.updateItem(miniBanners, false)
        applyItems(miniBannerItem, miniBannerList.itemList)
    }

    fun setCategories(categorys: List<CategoryShortcut>) {
        // Unlike the book rows, the category row is refreshed through notifyData rather than
        // applyItems.
        categoryList.replaceItems(categorys.mapShortcutToAdapterItem())
        notifyData()
    }

    fun setCacheItems(cacheType: CachePageType, items: List<Book>, hasMore: Boolean, clearFirst: Boolean, resetPosition: Boolean, pageNumber: Int) {
        // Does nothing when no pair is found, for example for the review type or a shortcut id
        // that setShortcuts has not added yet. Books are added and the row re-applied before the
        // optional scroll back to position 0, so the scroll comes after the new items are in the
        // row.
        getCacheListViewModel(cacheType, pageNumber)?.let { binding ->
            val item = binding.cacheItem
            val viewModel = binding.viewModel
            if (clearFirst) {
                viewModel.clearItems()
            }
            viewModel.addBooks(items, hasMore)
            applyItems(item, viewModel.itemList)
            if (resetPosition) {
                invokeCacheAction(cacheType, 0)
            }
        }
    }

    fun releaseItems(storeRecyclerViewHorizontalWithTitleAdapterItem: StoreRecyclerViewHorizontalWithTitleAdapterItem) {
        // Only BookCellItem entries get refresh; filterIsInstance skips any other item in the
        // row's adapter.
        storeRecyclerViewHorizontalWithTitleAdapterItem.getItemAdapter().getItems().asSequence().filterIsInstance<BookCellItem>().forEach(BookCellItem::refresh)
    }

    open fun invokeCacheAction(cacheType: CachePageType, position: Int) {
        // Scrolls a row through its scrollToPositionCallback; a type with no pair is ignored.
        getCacheListViewModel(cacheType)?.let { binding ->
            binding.cacheItem.scrollToPositionCallback.invoke(position)
        }
    }

    fun refreshCacheList(cacheType: CachePageType, pageNumber: Int) {
        getCacheListViewModel(cacheType, pageNumber)?.let { binding ->
            val item = binding.cacheItem
            val viewModel = binding.viewModel
            // Empties the model and the row together, so the row shows no books until more arrive
            // through setCacheItems.
            viewModel.clearItems()
            applyItems(item, viewModel.itemList)
        }
    }

    fun setPromotionInfo(cacheType: CachePageType, mapData: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>) {
        getCacheListViewModel(cacheType)?.let { binding ->
            val item = binding.cacheItem
            val viewModel = binding.viewModel
            // The map is keyed by book id; the model applies it to its own books and the row is
            // then re-applied so the promotion data shows.
            viewModel.applyPromotionData(mapData)
            applyItems(item, viewModel.itemList)
        }
    }

    open fun getCacheLiveData(cacheType: CachePageType): LiveData<List<BookDetailPage>>? {
        // REVIEW_PAGE_TNUMBER, the mini banner type and any other unlisted type give null. A
        // dynamic type is looked up by its value, which setShortcuts makes the shortcut id.
        return when (cacheType) {
            CachePageType.NEW_ENTRY_PAGE_TNUMBER -> getNewEntryList()
            CachePageType.PAID_PAGE_TNUMBER -> getTopPaidList()
            CachePageType.FREE_PAGE_TNUMBER -> getFreeList()
            CachePageType.PROMOTION_PAGE_TNUMBER -> getPromotionList()
            CachePageType.MAGAZINE_PAGE_TNUMBER -> getMagazineList()
            CachePageType.NON_FICTION_PAGE_TNUMBER -> getNonFictionList()
            CachePageType.LIGHT_NOVEL_PAGE_TNUMBER -> getLightNovelList()
            CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER -> getChapterCartoonList()
            CachePageType.RECOMMEND_PAGE_TNUMBER -> getYouMayAlsoLikeList()
            CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER -> audioFictionBestSellerList.liveData
            CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER -> audioFictionNewEntryList.liveData
            CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER -> audioOtherNewEntryList.liveData
            CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER -> audioOtherBestSellerList.liveData
            CachePageType.SERIES_PAGE_TNUMBER -> seriesList.liveData
            is CachePageType.DynamicViewType -> getShortcutList(cacheType.value)
            else -> null
        }
    }

    /**
     * For a dynamic type both the shortcut row and its book model must exist with id
     * cacheType.value, otherwise null is returned. Shortcuts with a null id are stored as -1, so
     * with two such shortcuts DynamicViewType(-1) always resolves to the first entry of each list.
     */
    fun getCacheListViewModel(cacheType: CachePageType, pageNumber: Int = -1): CacheBinding? {
        var result: CacheBinding? = null
        when (cacheType) {
            CachePageType.NEW_ENTRY_PAGE_TNUMBER -> {
                result = CacheBinding(getNewEntryItem(), newEntryList)
            }
            CachePageType.PAID_PAGE_TNUMBER -> {
                result = CacheBinding(getTopPaidItem(), topPaidList)
            }
            CachePageType.FREE_PAGE_TNUMBER -> {
                result = CacheBinding(getFreeItem(), freeList)
            }
            CachePageType.PROMOTION_PAGE_TNUMBER -> {
                result = CacheBinding(promotionItem, promotionList)
            }
            CachePageType.MAGAZINE_PAGE_TNUMBER -> {
                result = CacheBinding(getMagazineItem(), magazineList)
            }
            CachePageType.NON_FICTION_PAGE_TNUMBER -> {
                result = CacheBinding(getNonFictionItem(), nonFictionList)
            }
            CachePageType.LIGHT_NOVEL_PAGE_TNUMBER -> {
                result = CacheBinding(lightNovelItem, lightNovelList)
            }
            CachePageType.CHAPTER_CARTOON_PAGE_TNUMBER -> {
                result = CacheBinding(chapterCartoonItem, chapterCartoonList)
            }
            CachePageType.RECOMMEND_PAGE_TNUMBER -> {
                result = CacheBinding(getYouMayAlsoLikeItem(), youMayAlsoLikeList)
            }
            CachePageType.AUDIO_FICTION_BEST_SELLER_TNUMBER -> {
                result = CacheBinding(audioFictionBestSellerItem, audioFictionBestSellerList)
            }
            CachePageType.AUDIO_FICTION_NEW_ENTRY_TNUMBER -> {
                result = CacheBinding(audioFictionNewEntryItem, audioFictionNewEntryList)
            }
            CachePageType.AUDIO_OTHER_NEW_ENTRY_TNUMBER -> {
                result = CacheBinding(audioOtherNewEntryItem, audioOtherNewEntryList)
            }
            CachePageType.AUDIO_OTHER_BEST_SELLER_TNUMBER -> {
                result = CacheBinding(audioOtherBestSellerItem, audioOtherBestSellerList)
            }
            CachePageType.SERIES_PAGE_TNUMBER -> {
                result = CacheBinding(seriesItem, seriesList)
            }
            is CachePageType.DynamicViewType -> {
                val shortcutView = shortcutViews.firstOrNull { it.shortcutId == cacheType.value }
                val retryableBookItem = retryableBookItems.firstOrNull { it.pageNumber == cacheType.value }
                if (shortcutView != null && retryableBookItem != null) {
                    result = CacheBinding(shortcutView, retryableBookItem)
                }
            }
            else -> {
            }
        }
        return result
    }

    /**
     * Replaces all shortcut rows: both lists are cleared first, then each cache entry adds one row
     * and one book model with the same id, seeded with its cached books and hasMore true, and
     * pushes the books into the row. initItem runs last so that buildItemList picks up the new
     * rows.
     */
    fun setShortcuts(shortcutCache: List<ShortcutCache>) {
        shortcutViews.clear()
        retryableBookItems.clear()
        shortcutCache.forEach {
            val shortcutData = it
            val storeRecyclerViewHorizontalWithTitleAdapterItem = StoreShortcutListAdapterItem(
                BindableRecyclerViewAdapter(presenter = presenter),
                ShortcutClickAction(shortcutData, this),
                10,
                StringUtils.getLocalizedString(R.string.new_entry_in) + " " + shortcutData.name,
                true,
                showHeader = true,
                type = CachePageType.DynamicViewType(shortcutData.id ?: -1),
                shortcutId = shortcutData.id ?: -1,
                shortcutName = shortcutData.name.toString()
            )
            // pageNumber is the shortcut id, which getShortcutList and getCacheListViewModel use
            // to find this model again.
            val retryableBookItem = RetryableBookItem(CachePageType.DynamicViewType(shortcutData.id ?: -1), pageNumber = shortcutData.id ?: -1)
            retryableBookItem.addBooks(shortcutData.cacheBookList, true)
            shortcutViews.add(storeRecyclerViewHorizontalWithTitleAdapterItem)
            retryableBookItems.add(retryableBookItem)
            applyItems(storeRecyclerViewHorizontalWithTitleAdapterItem, retryableBookItem.itemList)
        }
        initItem()
    }

    companion object
}

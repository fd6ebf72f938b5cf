/*
 * Hosts one store tab as a recycler-view fragment. It picks its presenter and content view model
 * from the "store_type" argument, then shows whatever the presenter pushes back through the
 * StoreView callbacks. initData builds the presenter, content view model and adapter and starts
 * the first load, and initLayout then wires that adapter and pull-to-refresh into the inflated
 * binding. Both run only once the tab is visible, from onCreateView or later from
 * setUserVisibleHint, and the isDataLoaded and isLayoutReady flags keep each to once per fragment
 * or per view. Event-bus handlers, live between onCreateView and onDestroyView, trigger reloads,
 * and SearchResultsView calls are delegated to the BuyBookView given to the constructor.
 */
package com.belroto.meb.store.mainstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel
import com.belroto.meb.webview.model.WebViewPageInitialData
import org.greenrobot.eventbus.Subscribe
import unnamed.AudioStoreTabViewModel
import unnamed.AudioStoreTabPresenter
import unnamed.Book
import unnamed.BookCellItem
import unnamed.BookDetailNavigator
import unnamed.BookListItem
import unnamed.CacheCondition
import unnamed.CachePageType
import unnamed.CartoonStoreTab
import unnamed.CartoonStoreTabPresenter
import unnamed.CategoryGroupId
import unnamed.ContentType
import unnamed.FragmentRecyclerViewBinding
import unnamed.GetCacheBookData
import unnamed.MiniBannerItem
import unnamed.MyCloudUpdatedEvent
import unnamed.NovelStoreTabContent
import unnamed.NovelStoreTabPresenter
import unnamed.PageCacheType
import unnamed.PageClickModel
import unnamed.PageStorePresenter
import unnamed.PickedCommentCacheItemViewModel
import unnamed.PromotionBook
import unnamed.RefreshAdBannerEvent
import unnamed.RefreshCacheDataEvent
import unnamed.RefreshStoreEvent
import unnamed.SearchResultsView
import unnamed.ShortcutEvent
import unnamed.StoreCacheType
import unnamed.StoreTabType
import unnamed.StoreTabViewModel
import unnamed.StoreView
import unnamed.StringUtils
import unnamed.SuggestCategoryGroupItem
import unnamed.SyncMyBookEvent
import unnamed.SyncType
import unnamed.VisibilityAwareFragment
import unnamed.navigateToBookDetail
import unnamed.navigateToBookDetailSummary
import unnamed.BookDetailPair
import unnamed.BookPagerItem
import unnamed.indexOfBookId
import unnamed.navigateToCacheCategoryPage
import unnamed.navigateToCachePage
import unnamed.navigateToExternalBrowser
import unnamed.navigateToSearchPage
import unnamed.navigateToSeeAllPickedComment
import unnamed.navigateToSeeAllShortcut
import unnamed.navigateToSeriesPage
import unnamed.navigateToListPage
import unnamed.navigateToSettingShortcutPage
import unnamed.navigateToWebViewActivityNew
import unnamed.AnalyticsHelper
import unnamed.subscribeBus
import unnamed.unsubscribeBus

/**
 * The default constructor argument lets newInstance create the fragment with no arguments, and the
 * SearchResultsView members are forwarded to that same buyBookView instance.
 */
open class NewStoreTotalTabFragment(private val buyBookView: BuyBookView = BuyBookView()) :
    VisibilityAwareFragment(), StoreView, SearchResultsView by buyBookView {

    companion object {
        /**
         * Stores the page-name string resource id under "store_type", which initData maps back to
         * a StoreTabType through fromStringId, and the parent tag under "parent_tag".
         */
        fun newInstance(pageNameStringId: Int, parentTag: String?): NewStoreTotalTabFragment {
            val instance = NewStoreTotalTabFragment()
            val bundle = Bundle()
            bundle.putInt("store_type", pageNameStringId)
            bundle.putString("parent_tag", parentTag)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Assigned in onCreateView, so the !! at its return holds.
     */
    var binding: FragmentRecyclerViewBinding? = null
    /**
     * Stays UNKNOWN until initData reads the argument, and the event filters in refreshStore and
     * refreshShortcut compare against it.
     */
    var storeType = StoreTabType.UNKNOWN

    /**
     * The setter's JVM name is changed so the property does not generate a plain setAdapter
     * method.
     */
    @set:JvmName("setAdapterField")
    var adapter: BindableRecyclerViewAdapter? = null
    /**
     * Stays null until initData assigns it according to storeType, so every call on it goes
     * through a safe call.
     */
    open var presenter: INewStoreTabPresenter? = null
    open var contentViewModel: StoreTabViewModel? = null

    /**
     * Set at the end of initLayout and reset in onDestroyView, so each new view gets its adapter
     * and refresh listener wired again.
     */
    var isLayoutReady = false
    /**
     * The default setter would be named setDataLoaded(Boolean) on the JVM, which is the same
     * signature as the StoreView override below, so it is renamed.
     */
    @set:JvmName("setDataLoadedField")
    var isDataLoaded = false
    /**
     * Set by refreshCacheData while the tab is hidden, and cleared by the next visible
     * setUserVisibleHint after it reloads.
     */
    private var pendingRefresh = false
    var cacheType: CachePageType? = null

    /**
     * Resolved from the store type's string id in initData, then passed to the presenters and to
     * openCategoryGroup.
     */
    private var pageName: String = ""

    /**
     * The private setter keeps the binding pointed at this one instance; showEmpty changes its
     * fields and then rebinds.
     */
    var viewModel = BaseRecyclerViewFragmentViewModel()
        private set

    /**
     * Each assignment is also forwarded to buyBookView, so search-result callbacks go to the same
     * presenter that initData creates for the tab.
     */
    var buyBookPresenter: IBuyBookPresenter? = null
        set(value) {
            field = value
            buyBookView.setPresenter(value)
        }

    override fun canGoBack(): Boolean = true

    /**
     * The screen label is built from the enum name, for example "Store_ALL_TYPE" for ALL_TYPE.
     */
    fun trackScreenView() {
        AnalyticsHelper.trackScreen(this, "Store_${storeType.name}")
    }

    /**
     * Acts only when the tab becomes visible after reaching STARTED; earlier calls leave setup to
     * onCreateView, and initData must come first because initLayout uses the adapter and content
     * view model it creates.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (!isDataLoaded) {
                initData()
            }
            if (!isLayoutReady) {
                initLayout()
            }
            // A refresh that arrived while the tab was hidden is applied here, once.
            if (pendingRefresh) {
                // pendingRefresh is always true at this point, so this is the same loadData(true)
                // that refreshCacheData issues for a visible tab.
                presenter?.loadData(pendingRefresh)
                pendingRefresh = false
            }
            trackScreenView()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Gives buyBookView its fragment before inflation, so it has one before any presenter
        // callback can reach it.
        attachFragment(this)
        binding = DataBindingUtil.inflate<FragmentRecyclerViewBinding>(
            inflater,
            R.layout.fragment_recycler_view,
            container,
            false
        )
        // A recreated view on a surviving fragment reuses the state built by initData.
        binding?.setViewModel(viewModel)
        binding?.setPresenter(presenter)
        // Only a tab visible at creation sets up here; hidden tabs wait for setUserVisibleHint,
        // which keeps off-screen pages from loading.
        if (userVisibleHint) {
            if (!isDataLoaded) {
                initData()
            }
            if (!isLayoutReady) {
                initLayout()
            }
            trackScreenView()
        }
        // Subscribed once per view and matched by unsubscribeBus in onDestroyView.
        subscribeBus()
        return binding!!.root
    }

    open fun initData() {
        binding?.setViewModel(viewModel)
        // Loading stays on until the presenter calls hideLoading, showEmpty or showErrorPage.
        viewModel.isLoading.set(true)
        viewModel.isShowTitle.set(false)

        // With no arguments, storeType stays UNKNOWN and presenter stays null, so the later
        // presenter calls do nothing.
        arguments?.let { bundle ->
            bundle.getString("parent_tag")
            val storeTypeId = bundle.getInt("store_type")
            storeType = StoreTabType.fromStringId(storeTypeId)
            pageName = StringUtils.getString(storeType.pageNameStringId)
            // ALL_TYPE uses NewStoreTabPresenterImpl with only a page name, while the else branch
            // passes the type's category group id, page cache and banner data; AUDIO gets no
            // banner data.
            when (storeType) {
                StoreTabType.ALL_TYPE -> {
                    presenter = NewStoreTabPresenterImpl(this, pageName = pageName)
                    contentViewModel = StoreTabViewModel(presenter, storeType)
                }
                StoreTabType.CARTOON_TYPE -> {
                    presenter = CartoonStoreTabPresenter(this, pageName,
                        storeType.pageCache,
                        storeType.bannerInitialData)
                    contentViewModel = CartoonStoreTab(presenter)
                }
                StoreTabType.NOVEL_TYPE -> {
                    presenter = NovelStoreTabPresenter(this, pageName,
                        storeType.pageCache,
                        storeType.bannerInitialData)
                    // The !! holds because presenter was assigned on the line above.
                    contentViewModel = NovelStoreTabContent(presenter!!)

                }
                StoreTabType.OTHER_TYPE -> {
                    presenter = PageStorePresenter(this, pageName,
                        storeType.pageCache,
                        storeType.bannerInitialData)
                    contentViewModel = StoreTabViewModel(presenter, storeType)
                }
                StoreTabType.AUDIO -> {
                    presenter = AudioStoreTabPresenter(this, pageName,
                        storeType.pageCache)
                    contentViewModel = AudioStoreTabViewModel(presenter)
                }
                else -> {
                    presenter = NewStoreTabPresenterImpl(this,
                        pageName = pageName,
                        categoryGroupId = storeType.categoryGroupId,
                        pageCache = storeType.pageCache,
                        bannerInitialData = storeType.bannerInitialData)
                    contentViewModel = StoreTabViewModel(presenter, storeType)
                }
            }
        }
        binding?.setPresenter(presenter)
        buyBookPresenter = presenter

        // The adapter exists before loadData and before the callback below, so content updates
        // always have a target.
        adapter = BindableRecyclerViewAdapter(presenter = presenter)

        presenter?.loadData(false)

        // Any property change on the content view model pushes its whole itemList through the diff
        // update; a null list becomes empty and so clears the adapter.
        contentViewModel?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                adapter?.updateItemWithDiffCallback(contentViewModel?.itemList
                    ?: emptyList<IBaseAdapterItemWithDiffCallback>())
            }
        })
        // Set last, so later visibility changes and recreated views skip initData and reuse this
        // presenter and data.
        isDataLoaded = true
    }

    open fun initLayout() {
        // Items are initialised before the adapter is attached to the recycler view.
        contentViewModel?.initItem()
        binding?.recyclerView8?.apply {
            adapter = this@NewStoreTotalTabFragment.adapter
            // A null item animator turns off the default change animations on each diff update.
            itemAnimator = null
        }
        binding?.tapToRetryContainer?.apply {
            // The pull distance is 200 dp converted to pixels; at a density of 2.0 that is 400 px.
            setDistanceToTriggerSync((100 * 2 * this@NewStoreTotalTabFragment.resources.displayMetrics.density).toInt())
            // The pull goes through the overridable reloadData, and hideLoading stops the spinner
            // afterwards.
            setOnRefreshListener {
                this@NewStoreTotalTabFragment.reloadData()
            }
        }
        isLayoutReady = true
    }

    override fun showBanners(items: List<PageClickModel>) {
        contentViewModel?.setBanners(items)
    }

    override fun showMiniBanners(items: List<MiniBannerItem>) {
        contentViewModel?.setMiniBanners(items)
    }

    override fun showBannerError() {
        contentViewModel?.getBannerList()?.showError()
    }

    override fun showBannerLoading() {
        contentViewModel?.refreshBanners()
    }

    override fun showErrorPage() {
        // Swaps the loading indicator for tap-to-retry; showLoadingInList does the reverse.
        viewModel.isLoading.set(false)
        viewModel.tapToRetryViewModel.isShowing.set(true)
    }

    override fun showDataError() {
        viewModel.isContentEmpty.set(true)
    }

    override fun showEmpty(type: ContentNotFoundType) {
        viewModel.isLoading.set(false)
        // A new not-found model replaces the old field, so the binding is set again to pick up the
        // replaced object.
        viewModel.contentNotFoundViewModel = ContentNotFoundViewModel(type = type).apply { isShowing.set(true) }
        viewModel.isContentEmpty.set(true)
        binding?.setViewModel(viewModel)
    }

    override fun showLoginRequired() {
        activity?.let { BookDetailNavigator.navigateToLogin(it) }
    }

    override fun showLoadingInList() {
        viewModel.tapToRetryViewModel.isShowing.set(false)
        viewModel.isLoading.set(true)
    }

    override fun hideLoading() {
        viewModel.isLoading.set(false)
        binding?.tapToRetryContainer?.setRefreshing(false)
    }

    override fun setDataLoaded(isLoaded: Boolean) {
        // Only false resets the content; true leaves it unchanged.
        if (!isLoaded) contentViewModel?.resetData(false)
    }

    override fun reloadStore() {
        contentViewModel?.refreshAllItems()
    }

    /**
     * Book list updates are passed through unchanged; position picks the shortcut inside the
     * section.
     */
    override fun showBooks(type: CachePageType, books: List<Book>, hasMore: Boolean, clearFirst: Boolean, resetPosition: Boolean, position: Int) {
        contentViewModel?.setCacheItems(type, books, hasMore, clearFirst, resetPosition, position)
    }

    override fun showErrorState(type: CachePageType) {
        // Marks only the one cache section as failed, leaving the other sections as they are.
        contentViewModel?.getCacheListViewModel(type)?.viewModel?.showItemsOrRetry()
    }

    override fun showPromotionBooks(promotions: List<PromotionBook>, hasMore: Boolean, clearFirst: Boolean) {
        contentViewModel?.setPromotionItems(promotions, hasMore, clearFirst)
    }

    override fun showPromotions(type: CachePageType, promotionByBookId: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>) {
        contentViewModel?.setPromotionInfo(type, promotionByBookId)
    }

    override fun showSuggestCategories(topPaid: SuggestCategoryGroupItem?, hallOfFame: SuggestCategoryGroupItem?, recommend: SuggestCategoryGroupItem?) {
        // Null highlights are dropped and the order is kept, so the carousel gets zero to three
        // items.
        contentViewModel?.setCarouselItems(listOfNotNull(topPaid, hallOfFame, recommend))
    }

    override fun showShortcuts(shortcuts: List<ShortcutCache>) {
        contentViewModel?.setShortcuts(shortcuts)
    }

    override fun showNoShortcuts() {
        // Uses the same path as showShortcuts with an empty list.
        contentViewModel?.setShortcuts(emptyList())
    }

    override fun showCategoryList(shortcuts: List<CategoryShortcut>) {
        contentViewModel?.setCategories(shortcuts)
    }

    override fun openShortcutEditor(categoryGroupId: CategoryGroupId) {
        navigateToSettingShortcutPage(categoryGroupId, storeType)
    }

    override fun showPersonalizeDialog(categoryGroupId: CategoryGroupId, subCategories: List<SubCategoryGroupId>) {
        // Copies the list into an ArrayList for newInstance; the dialog is shown only if the
        // activity and its fragment manager exist.
        val dialogPersonalize = unnamed.SubcategoryPersonalizeDialogFragment.newInstance(categoryGroupId, ArrayList(subCategories))
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialogPersonalize?.show(fragmentManager, "fragmentDialogPersonalize")
        }
    }

    /**
     * On confirm the ignore is sent to the server; success removes that book id from the content
     * view model, and failure shows a generic error using the same context.
     */
    override fun showIgnoreBookDialog(item: BookCellItem, bookId: Int) {
        context?.let {
            showAlertDialog(
                it,
                message = StringUtils.getString(R.string.store_ignore_book_message),
                negativeLabel = StringUtils.getString(R.string.cancel),
                positiveLabel = StringUtils.getString(R.string.store_ignore_book_confirm),
                onPositiveClicked = {
                    presenter?.addIgnoreBookToServer(bookId = bookId,
                        onSuccess = { contentViewModel?.removeBookFromYouMayAlsoLike(bookId) },
                        onFail = { showAlertDialog(it, message = StringUtils.getString(R.string.error)) })
                })
        }
    }

    override fun showPickedComments(items: List<PickedCommentCacheItemViewModel>, hasMore: Boolean, clearFirst: Boolean) {
        contentViewModel?.setReviews(items, hasMore, clearFirst)
    }

    override fun showPickedCommentError() {
        contentViewModel?.retryReviews()
    }

    override fun showPickedCommentLoading() {
        contentViewModel?.refreshReviews()
    }

    override fun showCommentDetail(item: PickedCommentCacheItemViewModel) {
        context?.let {
            showAlertDialog(it, title = item.bookTitle, message = item.commentText)
        }
    }

    /**
     * The comment's alert (showCommentDetail) closes itself; the buy-book view's dismissDialog is
     * its "book not supported" message, not a close.
     */
    override fun closeCommentDialog() {
    }

    override fun openBookDetail(initialData: BookDetailInitialData) {
        navigateToBookDetail(initialData)
    }

    override fun openBook(bookId: Int, isAdultContentShown: Boolean) {
        // Only the book id is passed on to the detail page.
        navigateToBookDetail(BookDetailInitialData(bookId = bookId))
    }

    /**
     * If item.type is not a CachePageType, cacheType becomes null and a single-book detail opens;
     * otherwise the pager starts at indexOfBookId of this book, for example index 2 for the third
     * book in the section.
     */
    override fun openBookFromList(item: BookListItem, data: GetCacheBookData, isAdultContentShown: Boolean) {
        // Remembered so a later retry knows which section the opened book belongs to.
        this.cacheType = item.type as? CachePageType
        // The detail pager over the section's books, opened at this one (a series cell's page is its series page).
        val books = cacheType?.let { contentViewModel?.getCacheLiveData(it) }
            ?: return navigateToBookDetail(BookDetailInitialData(bookId = item.bookId ?: 0)).let { }
        navigateToBookDetailSummary(BookDetailPair(BookDetailViewPagerInitialData(System.currentTimeMillis()),
            BookPagerItem(books, books.indexOfBookId(item.bookId ?: 0))))
    }

    override fun openBookList(title: String, categoryGroupId: Int) {
        navigateToListPage(title, categoryGroupId)
    }

    override fun openCategory(value: CacheValue, pageCache: PageCacheType, title: String, pageContentId: String?) {
        navigateToCacheCategoryPage(title, value, pageCache, conditionValue = pageContentId)
    }

    override fun openCategoryGroup(categoryGroupId: CategoryGroupId) {
        navigateToSeeAllShortcut(pageName, categoryGroupId, shortcut = false)
    }

    override fun openCachePage(value: CacheValue, pageCache: PageCacheType, title: String, condition: CacheCondition,
                                isAdultContentShown: Boolean, cacheType: StoreCacheType, contentType: ContentType) {
        var pageTitle = title
        // Only CATEGORY_GROUP_ID pages whose value equals codeFromGroupG get the fixed title below
        // instead of the given one.
        if (pageCache == PageCacheType.CATEGORY_GROUP_ID && value.value == CacheValue.codeFromGroupG.value) {
            pageTitle = "\u0e19\u0e34\u0e15\u0e22\u0e2a\u0e32\u0e23"
        }
        // The fifth argument is always false here, whatever isAdultContentShown holds.
        navigateToCachePage(pageTitle, value, pageCache, condition, false, contentType, cacheType)
    }

    override fun openSeries(seriesId: Int, seriesName: String) {
        navigateToSeriesPage(seriesName, seriesId)
    }

    override fun openAuthor(authorName: String) {
        // Opens the search page keyed on the "authorName" field with the author's name as the
        // query.
        navigateToSearchPage(StoreSearchInitialData("authorName", authorName, false, true))
    }

    override fun openUrl(url: String, isLogin: Boolean, title: String) {
        // The web view asks for a token only when isLogin is true.
        navigateToWebViewActivityNew(WebViewPageInitialData.createWithPageTitle(url, requireToken = isLogin, pageTitle = title))
    }

    override fun openWebsite(url: String) {
        navigateToExternalBrowser(url)
    }

    override fun openSeeMore() {
        navigateToSeeAllPickedComment()
    }

    /**
     * Open so subclasses can attach the fragment differently.
     */
    open fun attachFragment(fragment: VisibilityAwareFragment) {
        buyBookView.setFragment(fragment)
    }

    @Subscribe
    fun onCloudUpdate(event: MyCloudUpdatedEvent) {
        // Refreshes item state in place without asking the presenter to reload.
        contentViewModel?.refreshAllItems()
    }

    @Subscribe
    fun onSyncMyBook(event: SyncMyBookEvent) {
        // Only a successful MyBook sync refreshes; failed syncs and other sync types are ignored.
        if (event.isSuccess && event.syncType == SyncType.MyBook) {
            contentViewModel?.refreshAllItems()
        }
    }

    @Subscribe
    fun refreshCacheData(event: RefreshCacheDataEvent) {
        // A visible tab reloads now, and a hidden one defers the reload until it is shown again.
        if (userVisibleHint) {
            presenter?.loadData(true)
        } else {
            pendingRefresh = true
        }
    }

    @Subscribe
    fun refreshStore(event: RefreshStoreEvent) {
        // An UNKNOWN store type in the event reaches every tab, and both flags must be set so the
        // presenter and the layout exist.
        if (isDataLoaded && isLayoutReady &&
            (event.storeType == storeType || event.storeType == StoreTabType.UNKNOWN)) {
            reloadData()
        }
    }

    @Subscribe
    open fun refreshShortcut(event: ShortcutEvent) {
        if (isDataLoaded && isLayoutReady &&
            (event.storeType == storeType || event.storeType == StoreTabType.UNKNOWN)) {
            // Reloads only the shortcuts, not the whole page.
            presenter?.loadShortcuts()
        }
    }

    @Subscribe
    fun refreshAdBanner(event: RefreshAdBannerEvent) {
        // Reloads the banners whether or not the tab is visible.
        presenter?.loadBanners()
    }

    open fun reloadData() {
        presenter?.reload()
    }

    override fun onResume() {
        // Each return to a visible, set-up tab refreshes its data before super.onResume (the first
        // commit's scrollTopAndRefreshFirstData): the shortcut editor's save reaches it this way.
        if (isLayoutReady && isDataLoaded && userVisibleHint) {
            presenter?.reload()
        }
        super.onResume()
        // The buy-book queue runs only between onResume and onPause.
        buyBookView.setQueuePaused(false)
    }

    override fun onPause() {
        super.onPause()
        buyBookView.setQueuePaused(true)
    }

    override fun onDestroy() {
        // isDataLoaded is reset only here, while isLayoutReady is reset in onDestroyView. A
        // recreated view therefore rebuilds the layout but reuses the presenter and data from
        // initData.
        isDataLoaded = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the presenter's timer before the view goes away, and clears isLayoutReady so the
        // next view is wired again by initLayout.
        presenter?.cancelCountTimer()
        isLayoutReady = false
        unsubscribeBus()
        super.onDestroyView()
    }
}

package com.belroto.meb.store.mainstore

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerTapToRetryListener
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.store.buybook.IBuyBookPresenter
import com.belroto.meb.store.mainstore.presenter.INewStoreTabPresenter
import com.belroto.meb.store.mainstore.presenter.NewStoreTabPresenterImpl
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.webview.model.WebViewPageInitialData
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.AudioStoreTabPresenter
import unnamed.AudioStoreTabViewModel
import unnamed.BannerItem
import unnamed.BaseDialogFragment
import unnamed.BaseFragment
import unnamed.BookAdapterItem
import unnamed.BookCellBackground
import unnamed.BookData
import unnamed.BookDetailPageItem
import unnamed.BookDetailPageSelectedListener
import unnamed.BookDetailViewPagerConfig
import unnamed.BookDetailViewPagerData
import unnamed.BookListCondition
import unnamed.BookListType
import unnamed.BookListUtils
import unnamed.BookSubscription
import unnamed.BookType
import unnamed.BuyBookListItem
import unnamed.BuyBookType
import unnamed.BuyBookViewModel
import unnamed.CacheType
import unnamed.CartoonStoreTabPresenter
import unnamed.CartoonStoreTabViewModel
import unnamed.CategoryGroupId
import unnamed.CategoryItem
import unnamed.MyCloudUpdatedEvent
import unnamed.CustomDialog
import unnamed.EventBusHelper
import unnamed.FragmentRecyclerViewBinding
import unnamed.IBuyBookView
import unnamed.INewStoreTabView
import unnamed.MiniBannerItem
import unnamed.NewStoreTabAdapter
import unnamed.NewStoreTabViewModel
import unnamed.NovelStoreTabPresenter
import unnamed.NovelStoreTabViewModel
import unnamed.OnEvent
import unnamed.OtherStoreTabPresenter
import unnamed.OtherStoreTotalTabFragment
import unnamed.PageCache
import unnamed.PersonalizeDialogFactory
import unnamed.PromotionBookCell
import unnamed.RefreshAdBannerEvent
import unnamed.RefreshCacheDataEvent
import unnamed.RefreshShortcutEvent
import unnamed.RefreshStoreEvent
import unnamed.ResourceUtils
import unnamed.ReviewCellViewModel
import unnamed.ReviewComment
import unnamed.StoreAction
import unnamed.StoreBookModel
import unnamed.StoreHighlightItem
import unnamed.StoreSession
import unnamed.StoreType
import unnamed.StringUtils
import unnamed.SyncMyBookEvent
import unnamed.SyncType
import unnamed.UrlParamUtils
import unnamed.navigateToActionUrl
import unnamed.navigateToBookDetail
import unnamed.navigateToBookDetailViewPager
import unnamed.navigateToBookList
import unnamed.navigateToCacheBookList
import unnamed.navigateToCategoryGroup
import unnamed.navigateToCategoryList
import unnamed.navigateToCategoryPage
import unnamed.navigateToLogin
import unnamed.navigateToSeries
import unnamed.navigateToStoreSearch
import unnamed.navigateToWebView

open class NewStoreTotalTabFragment : BaseFragment(), INewStoreTabView, IBuyBookView {

    companion object {
        /**
         * The two argument keys written here are the ones initData reads back; the store type
         * decides which presenter and view model the tab builds.
         */
        fun create(storeType: Int, parentTag: String?): NewStoreTotalTabFragment {
            val instance = NewStoreTotalTabFragment()
            val bundle = Bundle()
            bundle.putInt("store_type", storeType)
            bundle.putString("parent_tag", parentTag)
            instance.arguments = bundle
            return instance
        }
    }

    var binding: FragmentRecyclerViewBinding? = null
    var storeType = StoreType.UNKNOWN

    private var personalizeDialogFactory = PersonalizeDialogFactory()
    private var dialog: BaseDialogFragment? = null

    var adapter: NewStoreTabAdapter? = null
    open var presenter: INewStoreTabPresenter? = null
    open var contentViewModel: NewStoreTabViewModel? = null

    var layoutReady = false
    var dataLoaded = false
    private var pendingRefresh = false
    private var cacheType: CacheType? = null

    private val buyBookView: BuyBookView = BuyBookView()
    private var pageName: String = ""

    var viewModel = BaseRecyclerViewFragmentViewModel()
        private set

    /**
     * Tabs build lazily. Data and layout are set up the first time the tab becomes visible after
     * reaching STARTED, so tabs that are never viewed never load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (!dataLoaded) {
                initData()
            }
            if (!layoutReady) {
                initLayout()
            }
            // A refresh that arrived while the tab was hidden is applied here, once.
            // OtherStoreTotalTabFragment never takes it, and the flag is left set for that
            // subclass.
            if (pendingRefresh && this !is OtherStoreTotalTabFragment) {
                presenter?.refreshData(pendingRefresh)
                pendingRefresh = false
            }
            trackScreenView()
        }
        // super runs after the setup above, so userVisibleHint still holds the old value while the
        // setup runs.
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The purchase helper is given this fragment before any view exists, so buy flows started
        // during setup already have a host fragment.
        attachBuyBookFragment(this)
        binding = DataBindingUtil.inflate<FragmentRecyclerViewBinding>(
            inflater,
            R.layout.fragment_recycler_view,
            container,
            false
        )
        // Covers a tab that is already visible when its view is created, since setUserVisibleHint
        // may have run before the view existed and skipped setup.
        if (userVisibleHint) {
            if (!dataLoaded) {
                initData()
            }
            if (!layoutReady) {
                initLayout()
            }
            trackScreenView()
        }
        // Registration is paired with unregister in onDestroyView, so events are only received
        // while a view exists.
        EventBusHelper.register(this)
        return binding!!.root
    }

    /**
     * Retry on a page of the detail pager goes to the section chosen by the last
     * openBookDetailViewPager call. If any link in that chain is null, the tap is silently
     * ignored.
     */
    private val tapToRetryListener = object : BookDetailViewPagerTapToRetryListener {
        override fun onClickBookDetailViewPagerTapToRetry() {
            val presenter = presenter ?: return
            val contentViewModel = contentViewModel ?: return
            val cacheType = cacheType ?: return
            val section = contentViewModel.getCacheSection(cacheType) ?: return
            val itemViewModel = section.itemViewModel ?: return
            val tapToRetryItem = itemViewModel.tapToRetryItem ?: return
            presenter.onClickTapToRetryBookCell(tapToRetryItem)
        }
    }

    /**
     * Page changes are reported for the cache type remembered when the pager was opened. Before
     * any pager was opened, cacheType is null and nothing happens.
     */
    private val pageSelectedListener = object : BookDetailPageSelectedListener {
        override fun onPageSelected(position: Int) {
            val contentViewModel = contentViewModel ?: return
            val cacheType = cacheType ?: return
            contentViewModel.onBookDetailPageSelected(cacheType, position)
        }
    }

    /**
     * The order matters. Presenter and view model are built first, then bound, then the adapter is
     * given the presenter, then the first load starts. Without arguments, presenter stays null and
     * every later presenter call is a no-op.
     */
    open fun initData() {
        binding?.setViewModel(viewModel)
        viewModel.isLoading().set(true)
        viewModel.isShowTitle().set(false)
        StoreSession.start()

        arguments?.let { bundle ->
            bundle.getString("parent_tag")
            val storeTypeId = bundle.getInt("store_type")
            storeType = StoreType.Companion.fromValue(storeTypeId)
            pageName = StringUtils.getString(storeType.pageNameStringId)
            // Any store type without its own branch gets the default presenter, configured with
            // that type's category group, page cache and banner data.
            when (storeType) {
                StoreType.ALL_TYPE -> {
                    presenter = NewStoreTabPresenterImpl(this, pageName = pageName)
                    contentViewModel = NewStoreTabViewModel(presenter, storeType)
                }
                StoreType.CARTOON_TYPE -> {
                    presenter = CartoonStoreTabPresenter(this, pageName,
                        storeType.pageCache,
                        storeType.bannerInitialData)
                    contentViewModel = CartoonStoreTabViewModel(presenter)
                }
                StoreType.NOVEL_TYPE -> {
                    presenter = NovelStoreTabPresenter(this, pageName,
                        storeType.pageCache,
                        storeType.bannerInitialData)
                    contentViewModel = NovelStoreTabViewModel(presenter)

                }
                StoreType.OTHER_TYPE -> {
                    presenter = OtherStoreTabPresenter(this, pageName,
                        storeType.pageCache,
                        storeType.bannerInitialData)
                    contentViewModel = NewStoreTabViewModel(presenter, storeType)
                }
                StoreType.AUDIO -> {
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
                    contentViewModel = NewStoreTabViewModel(presenter, storeType)
                }
            }
        }
        binding?.setPresenter(presenter)
        // The presenter must also implement IBuyBookPresenter; any other non-null presenter makes
        // this cast throw.
        setBuyBookPresenter(presenter as IBuyBookPresenter?)

        adapter = NewStoreTabAdapter(presenter = presenter)

        // The first load is non-forced; a forced refresh only comes from events or pending
        // refreshes.
        presenter?.refreshData(false)

        // Any property change on the content view model re-diffs the whole item list into the
        // adapter. A null list is treated as empty.
        contentViewModel?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                adapter?.updateItemWithDiffCallback(contentViewModel?.itemList
                    ?: emptyList<IBaseAdapterItemWithDiffCallback>())
            }
        })
        // Set last, so a failure above leaves the tab to retry setup on the next visibility
        // change.
        dataLoaded = true
    }

    open fun initLayout() {
        // Items are created before the adapter is attached, so the first layout already has
        // content rows.
        contentViewModel?.initItem()
        binding?.recyclerView?.apply {
            adapter = this@NewStoreTotalTabFragment.adapter
            // No item animations run when diff updates change rows.
            itemAnimator = null
        }
        binding?.swipeRefreshLayout?.apply {
            // The pull distance is 200 dp converted to pixels: at density 2.0 this is 400 px, at
            // 3.0 it is 600 px.
            setDistanceToTriggerSync((100 * 2 * this@NewStoreTotalTabFragment.resources.displayMetrics.density).toInt())
            setOnRefreshListener {
                this@NewStoreTotalTabFragment.reloadData()
            }
        }
        layoutReady = true
    }

    override fun openLogin() {
        navigateToLogin()
    }

    override fun showSubscriptionFailed() = buyBookView.showSubscriptionFailed()

    override fun showLoginRequired() = buyBookView.showLoginRequired()

    override fun showTopUpRequired() = buyBookView.showTopUpRequired()

    open override fun isStoreTab(): Boolean {
        return true
    }

    override fun showDownloadStarted() = buyBookView.showDownloadStarted()

    override fun onLoginStateChanged(isLogin: Boolean) {
        contentViewModel?.updateLoginState(isLogin)
    }

    override fun showPageLoading() {
        viewModel.getTapToRetryViewModel().isShowing.set(false)
        viewModel.isLoading().set(true)
    }

    override fun showPageTapToRetry() {
        viewModel.isLoading().set(false)
        viewModel.getTapToRetryViewModel().isShowing.set(true)
    }

    override fun hidePageLoading() {
        viewModel.isLoading().set(false)
    }

    override fun showEmptyContent() {
        viewModel.isContentEmpty().set(true)
    }

    override fun showPromotionError() {
        contentViewModel?.showPromotionError()
    }

    override fun showBuyBookLoading() = buyBookView.showBuyBookLoading()

    override fun showAddFavoriteFailed() = buyBookView.showAddFavoriteFailed()

    open override fun showCouponFailed() = buyBookView.showCouponFailed()

    override fun showReadFreeFailed() = buyBookView.showReadFreeFailed()

    override fun hideBuyBookLoading() = buyBookView.hideBuyBookLoading()

    override fun showPromotionExpired() = buyBookView.showPromotionExpired()

    override fun showBuySuccess() = buyBookView.showBuySuccess()

    override fun showNotEnoughCoin() = buyBookView.showNotEnoughCoin()

    override fun showRemoveFavoriteFailed() = buyBookView.showRemoveFavoriteFailed()

    override fun showDownloadFailed() = buyBookView.showDownloadFailed()

    override fun showReadFreeSuccess() = buyBookView.showReadFreeSuccess()

    override fun showAddFavoriteSuccess() = buyBookView.showAddFavoriteSuccess()

    override fun showRentSuccess() = buyBookView.showRentSuccess()

    override fun showAddCartSuccess() = buyBookView.showAddCartSuccess()

    override fun showBuyFailed() = buyBookView.showBuyFailed()

    override fun showNetworkError() = buyBookView.showNetworkError()

    override fun showAddCartFailed() = buyBookView.showAddCartFailed()

    override fun showAlreadyOwned() = buyBookView.showAlreadyOwned()

    override fun showRentFailed() = buyBookView.showRentFailed()

    override fun showSubscriptionSuccess() = buyBookView.showSubscriptionSuccess()

    override fun showDownloadCompleted() = buyBookView.showDownloadCompleted()

    override fun showRemoveFavoriteSuccess() = buyBookView.showRemoveFavoriteSuccess()

    override fun showServerError() = buyBookView.showServerError()

    override fun showCouponApplied() = buyBookView.showCouponApplied()

    override fun openBookDetail(bookData: BookDetailInitialData) {
        navigateToBookDetail(bookData)
    }

    override fun openCategoryGroupList(categoryGroupId: CategoryGroupId) {
        navigateToCategoryPage(categoryGroupId = categoryGroupId, isFromBookDetail = this is OtherStoreTotalTabFragment)
    }

    override fun updateCategories(categorys: List<CategoryItem>) {
        contentViewModel?.setCategories(categorys)
    }

    override fun updateMiniBanners(miniBanners: List<MiniBannerItem>) {
        contentViewModel?.setMiniBanners(miniBanners)
    }

    override fun updateShortcuts(shortcutCacheList: List<ShortcutCache>) {
        contentViewModel?.setShortcuts(shortcutCacheList)
    }

    override fun updateBanners(banners: List<BannerItem>) {
        contentViewModel?.setBanners(banners)
    }

    override fun updatePromotionBookCells(promotionBookCells: List<PromotionBookCell>, isScrollToBottom: Boolean, needRequestPromotion: Boolean) {
        contentViewModel?.setPromotionBookCells(promotionBookCells, isScrollToBottom, needRequestPromotion)
    }

    override fun openAuthorSearch(authorName: String) {
        navigateToStoreSearch(StoreSearchInitialData("authorName", authorName, false, true))
    }

    override fun openCategoryList(pageName: String, categoryGroupId: Int) {
        navigateToCategoryList(pageName, categoryGroupId)
    }

    override fun openCategoryGroup(categoryGroupId: CategoryGroupId) {
        navigateToCategoryGroup(categoryGroupId, storeType)
    }

    /**
     * open book detail view by book model
     */
    override fun openBookDetailViewPager(bookModel: StoreBookModel, backgroundDrawable: BookCellBackground?, useCoinRewardText: Boolean) {
        // Remembered so the pager's retry and page-selected listeners know which section they
        // belong to.
        this.cacheType = bookModel.type
        // The current time is passed as the pager's initial data.
        val bookDetailViewPagerInitialData = BookDetailViewPagerInitialData(System.currentTimeMillis())
        val bookList: LiveData<List<BookDetailPageItem>> =
            contentViewModel?.getBookDetailPages(bookModel.type) ?: MutableLiveData()
        val position = BookListUtils.indexOfBookId(bookList, bookModel.bookId.toInt())
        val viewPageConfiguration = BookDetailViewPagerConfig(bookList,
            position,
            pageSelectedListener,
            tapToRetryListener)
        navigateToBookDetailViewPager(BookDetailViewPagerData(bookDetailViewPagerInitialData, viewPageConfiguration))
    }

    override fun openBookDetailById(bookId: Int, isBundle: Boolean) {
        val bookDetailInitialData = BookDetailInitialData(bookId = bookId, parentTag = tag, isBundle = isBundle)
        navigateToBookDetail(bookDetailInitialData)
    }

    override fun openSeries(seriesId: Int, seriesName: String) {
        navigateToSeries(seriesName, seriesId)
    }

    override fun openWebView(url: String, isLogin: Boolean, title: String) {
        navigateToWebView(
            WebViewPageInitialData.create(url,
                isLogin = isLogin,
                trackingParam = StringUtils.join(UrlParamUtils.getSource(url), UrlParamUtils.getLoginParam(isLogin)),
                title = title))
    }

    override fun openBookList(cacheValue: CacheValue, pageCache: PageCache, pageName: String, condition: BookListCondition,
                              showAll: Boolean, type: BookListType, bookType: BookType) {
        var title = pageName
        // Under the category-group page cache, the magazine and book cache keys get fixed titles.
        // Every other case keeps the passed page name.
        if (pageCache.data == PageCache.CATEGORY_GROUP_ID.data && cacheValue.key == CacheValue.magazine.key) {
            title = "\u0e19\u0e34\u0e15\u0e22\u0e2a\u0e32\u0e23"
        } else if (pageCache.data == PageCache.CATEGORY_GROUP_ID.data && cacheValue.key == CacheValue.book.key) {
            title = "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d"
        }
        navigateToBookList(title, cacheValue, pageCache, condition, showAll, bookType, type)
    }

    override fun openBookListByCache(cacheValue: CacheValue, pageCache: PageCache, pageName: String, query: String?) {
        navigateToCacheBookList(pageName, cacheValue, pageCache, query = query)
    }

    override fun openDirectUrl(title: String, directUrl: String) = buyBookView.openDirectUrl(title, directUrl)

    override fun onClickRead(book: BookData, adapterItem: BookAdapterItem) = buyBookView.onClickRead(book, adapterItem)

    override fun showPickedCommentDialog(item: ReviewComment) {
        // A copy with full view enabled is shown, so the item in the list keeps its own state.
        val param = item.copy(isOpenFullView = true)
        val dialog = CustomDialog.Builder()
        dialog.setContent(param, R.layout.dialog_picked_comment, presenter)
        dialog.transparentBackground()
        dialog.setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setGravity(Gravity.CENTER)
        dialog.cancelOnTouchOutside()
        val vm = dialog.build()
        vm.rightIcon.set(ResourceUtils.getDrawable(R.mipmap.icon_nav_close_grey))
        vm.isShowRightIcon.set(true)
        vm.isShowLeftIcon.set(false)
        vm.title.set("")
        vm.setOnRightIconClickListener(NewStoreTotalTabFragmentShowPickedCommentDialogClosure1x1(vm))
        // Kept so dismissDialog can close this dialog later.
        this.dialog = vm
        // The dialog is only shown while a fragment manager is available; otherwise it is built
        // but never shown.
        fragmentManager?.let {
            vm.show(it, "")
        }
    }

    override fun updateReviewComments(reviewComment: List<ReviewComment>, isGood: Boolean, showAll: Boolean) {
        contentViewModel?.setReviewComments(reviewComment, isGood, showAll)
    }

    override fun confirmDeleteReview(bookItem: StoreBookModel, seriesId: Int?, item: ReviewCellViewModel) {
        // Marked as deleting up front. Each success or failure callback below clears the mark
        // again.
        item.isDeleting.set(true)
        // A positive series id offers a choice. The positive button deletes only this book's
        // review; the negative button passes the series id, so the series review is deleted
        // instead.
        if (seriesId != null && seriesId > 0) {
            context?.let {
                showAlertDialog(
                    it,
                    StringUtils.getString(R.string.delete_shoud_review_series_title),
                    StringUtils.getString(R.string.delete_shoud_review_series_message),
                    false,
                    StringUtils.getString(R.string.delete_shoud_review_book_message),
                    {
                        presenter?.deleteReview(bookItem.bookId,
                            onSuccess = {
                                contentViewModel?.removeReview(bookItem.bookId)
                                item.isDeleting.set(false)
                            },
                            onFailure = {
                                context?.let { errorContext ->
                                    showAlertDialog(errorContext, message = StringUtils.getString(R.string.error))
                                }
                                item.isDeleting.set(false)
                            })
                    },
                    negativeText = StringUtils.getString(R.string.delete_series_message),
                    onNegativeClick = {
                        presenter?.deleteReview(bookItem.bookId, seriesId,
                            {
                                contentViewModel?.removeReview(bookItem.bookId, seriesId)
                                item.isDeleting.set(false)
                            },
                            {
                                context?.let { errorContext ->
                                    showAlertDialog(errorContext, message = StringUtils.getString(R.string.error))
                                }
                                item.isDeleting.set(false)
                            })
                    })
            }
        } else {
            // Without a series, the book's review is deleted straight away with no confirmation.
            presenter?.deleteReview(bookItem.bookId,
                onSuccess = {
                    contentViewModel?.removeReview(bookItem.bookId)
                    item.isDeleting.set(false)
                },
                onFailure = {
                    context?.let { errorContext ->
                        showAlertDialog(errorContext, message = StringUtils.getString(R.string.error))
                    }
                    item.isDeleting.set(false)
                })
        }
    }

    override fun showBuyAlert(title: String, message: String, book: BookData?, adapterItem: BookAdapterItem?) =
        buyBookView.showBuyAlert(title, message, book, adapterItem)

    override fun onSubscriptionChanged(book: BookData, isAffected: Boolean, subscription: BookSubscription) =
        buyBookView.onSubscriptionChanged(book, isAffected, subscription)

    override fun onBookStateChanged(book: BookData, isRemoveBook: Boolean, needLoadBuyBookList: Boolean) =
        buyBookView.onBookStateChanged(book, isRemoveBook, needLoadBuyBookList)

    override fun onClickDownload(book: BookData) = buyBookView.onClickDownload(book)


    override fun showConfirmDialog(onConfirmed: () -> Unit) = buyBookView.showConfirmDialog(onConfirmed)

    override fun updateBuyBookList(bookList: List<BookData>, isRemoveBook: Boolean, needLoadBuyBookList: Boolean) =
        buyBookView.updateBuyBookList(bookList, isRemoveBook, needLoadBuyBookList)

    override fun onClickSubscribe(book: BookData, subscription: BookSubscription, videoActivationStatus: Int, videoDuration: Int) =
        buyBookView.onClickSubscribe(book, subscription, videoActivationStatus, videoDuration)

    override fun showBuyListDialog(items: List<IBaseAdapterItemWithDiffCallback>, cartValue: Double, onConfirmed: () -> Unit) =
        buyBookView.showBuyListDialog(items, cartValue, onConfirmed)

    override fun showSelectDialog(items: List<BuyBookListItem>, onConfirmed: () -> Unit) =
        buyBookView.showSelectDialog(items, onConfirmed)

    override fun openUrl(url: String) {
        navigateToActionUrl(url)
    }

    override fun bindBuyBookAdapter(adapter: BindableRecyclerViewAdapter) {
        buyBookView.bindBuyBookAdapter(adapter)
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Book list updates are passed through unchanged; tabPosition picks the sub-tab inside the
     * section.
     */
    override fun <T : BookData> updateBookList(cacheType: CacheType, items: List<T>, isScrollToBottom: Boolean,
                                               needRequestAPI: Boolean, needRequestPromotion: Boolean, tabPosition: Int) {
        contentViewModel?.setBookList(cacheType, items, isScrollToBottom, needRequestAPI, needRequestPromotion, tabPosition)
    }

    override fun showBookListTapToRetry(cacheType: CacheType, tabPosition: Int) {
        contentViewModel?.showBookListTapToRetry(cacheType, tabPosition)
    }

    open fun attachBuyBookFragment(fragment: Fragment) {
        buyBookView.setFragment(fragment)
    }

    override fun updatePromotions(cacheType: CacheType, mapData: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>) {
        contentViewModel?.setPromotions(cacheType, mapData)
    }

    override fun showPersonalizeDialog(categoryGroupId: CategoryGroupId, subCategoryGroupIdList: List<SubCategoryGroupId>) {
        val dialogPersonalize = personalizeDialogFactory.createDialog(categoryGroupId, subCategoryGroupIdList)
        // The personalize dialog uses the activity's fragment manager and is skipped when the
        // fragment is detached.
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialogPersonalize.show(fragmentManager, "fragmentDialogPersonalize")
        }
    }

    override fun updateHighlights(item: StoreHighlightItem?, item1: StoreHighlightItem?, item2: StoreHighlightItem?) {
        // Null highlights are dropped and the order is kept, so the view model gets zero to three
        // items.
        val items = mutableListOf<StoreHighlightItem>()
        item?.let { items.add(it) }
        item1?.let { items.add(it) }
        item2?.let { items.add(it) }
        contentViewModel?.setHighlights(items.toList())
    }

    override fun onClickBuy(book: BookData, item: BookAdapterItem) {
        buyBookView.onClickBuy(book, item)
    }

    override fun onClickRent(book: BookData, item: BookAdapterItem) {
        buyBookView.onClickRent(book, item)
    }

    override fun startBuy(id: Int, type: BuyBookType) {
        buyBookView.startBuy(id, type)
    }

    override fun showBuyBookDialog(viewModel: BuyBookViewModel) {
        buyBookView.showBuyBookDialog(viewModel)
    }

    override fun openBundle(bundleName: String) {
        buyBookView.openBundle(bundleName)
    }

    override fun setBuyEnabled(isEnabled: Boolean) {
        buyBookView.setBuyEnabled(isEnabled)
    }

    @OnEvent
    fun onCloudUpdate(event: MyCloudUpdatedEvent) {
        contentViewModel?.refreshOwnedBooks()
    }

    @OnEvent
    fun onSyncMyBook(event: SyncMyBookEvent) {
        // Only successful syncs of the MyBook type refresh owned-book state; other sync results
        // are ignored.
        if (event.isSuccess && event.syncType == SyncType.MyBook) {
            contentViewModel?.refreshOwnedBooks()
        }
    }

    override fun showReviewError() {
        contentViewModel?.showReviewError()
    }

    override fun showMiniBannerError() {
        contentViewModel?.showMiniBannerError()
    }

    override fun showCategoryError() {
        contentViewModel?.showCategoryError()
    }

    override fun showBannerError() {
        contentViewModel?.showBannerError()
    }

    override fun onFavoriteChanged(isAddFavorite: Boolean) = buyBookView.onFavoriteChanged(isAddFavorite)

    // No-op.
    fun onStoreAction(action: StoreAction?) {}

    // No-op.
    fun setScreenName(name: String?) {}

    @OnEvent
    fun refreshCacheData(event: RefreshCacheDataEvent) {
        // A hidden tab does not refresh now. The refresh is deferred until setUserVisibleHint sees
        // the tab become visible.
        if (userVisibleHint) {
            presenter?.refreshData(true)
        } else {
            pendingRefresh = true
        }
    }

    @OnEvent
    fun refreshStore(event: RefreshStoreEvent) {
        // UNKNOWN acts as a broadcast to every store tab. A tab that is not fully set up ignores
        // the event.
        if (dataLoaded && layoutReady &&
            (event.storeType == storeType || event.storeType == StoreType.UNKNOWN)) {
            reloadData()
        }
    }

    @OnEvent
    open fun refreshShortcut(event: RefreshShortcutEvent) {
        // Same targeting rule as refreshStore: a matching store type or UNKNOWN, and only once set
        // up.
        if (dataLoaded && layoutReady &&
            (event.storeType == storeType || event.storeType == StoreType.UNKNOWN)) {
            presenter?.refreshShortcut()
        }
    }

    @OnEvent
    fun refreshAdBanner(event: RefreshAdBannerEvent) {
        // Ad banners refresh on every event, whatever the store type or setup state.
        presenter?.refreshAdBanner()
    }

    override fun showInvalidToken() {
        // The invalid-token dialog is only shown once the tab has both data and layout.
        if (!dataLoaded || !layoutReady) return
        this.showInvalidTokenDialog()
    }

    open fun reloadData() {
        presenter?.pullToRefresh()
    }

    override fun stopRefreshing() {
        binding?.swipeRefreshLayout?.setRefreshing(false)
    }

    override fun onResume() {
        // Each return to a visible, set-up tab scrolls to the top and refreshes the first data,
        // before super.onResume. OtherStoreTotalTabFragment is excluded.
        if (layoutReady && dataLoaded && userVisibleHint && this !is OtherStoreTotalTabFragment) {
            presenter?.scrollTopAndRefreshFirstData()
        }
        super.onResume()
        setInBackground(false)
    }

    open fun setInBackground(isBackground: Boolean) {
        buyBookView.setInBackground(isBackground)
    }

    override fun onPause() {
        super.onPause()
        // super.onPause runs first, then the purchase helper is told it is in the background.
        setInBackground(true)
    }

    override fun onDestroy() {
        // dataLoaded is reset only here, while layoutReady is reset in onDestroyView. A recreated
        // view therefore rebuilds the layout but reuses the presenter and data from initData.
        dataLoaded = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter is released with the view, even though the presenter object itself stays
        // in place until initData runs again.
        presenter?.release()
        layoutReady = false
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    fun trackScreenView() {
        // The screen name is built from the enum name, for example "Store_CARTOON_TYPE".
        val fireBaseScreenPageString = "Store_${storeType.name}"
        AnalyticsTracker.setCurrentScreen(this, fireBaseScreenPageString)
        val screenPage = when (storeType) {
            StoreType.ALL_TYPE -> AnalyticsEvent.Screen.Page.AllStore
            StoreType.CARTOON_TYPE -> AnalyticsEvent.Screen.Page.CartoonStore
            StoreType.NOVEL_TYPE -> AnalyticsEvent.Screen.Page.NovelStore
            StoreType.OTHER_TYPE -> AnalyticsEvent.Screen.Page.OtherStore
            StoreType.AUDIO -> AnalyticsEvent.Screen.Page.AudioStore
            StoreType.BUFFET_TYPE -> AnalyticsEvent.Screen.Page.BuffetStore
            else -> {
                AnalyticsEvent.Screen.Page.AllStore
            }
        }
        AnalyticsTracker.logEvent(context,
            AnalyticsEvent.Screen(AnalyticsEvent.Screen.Section.Store(screenPage)))
    }

    override fun showShortcutError() {
        contentViewModel?.showShortcutError()
    }

    open fun setBuyBookPresenter(presenter: IBuyBookPresenter?) {
        buyBookView.setPresenter(presenter)
    }

}

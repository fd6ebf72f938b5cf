/*
 * Shows one store listing as a paged grid, configured by the arguments bundle that the companion
 * factory writes. From those arguments setupPresenter picks a presenter and empty-state texts per
 * list type, and setupViews then wires the grid, its paging check and pull-to-refresh to that
 * presenter. Setup runs once per view, from onCreateView or setUserVisibleHint, whichever first
 * sees the fragment visible, and onDestroyView resets the flags so the next view repeats it.
 * Presenter output comes back through the view interface methods, which either drive the loading,
 * retry and empty flags of the view model or pass straight to the BuyBookView delegate. Analytics
 * names come from list type, page cache and selected condition.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.store.storecategory.presenter.IStoreCacheCategoryPresenter
import com.belroto.meb.store.storecategory.presenter.StoreCacheCategoryPresenterImpl
import com.belroto.meb.store.storecategory.presenter.StoreCacheCategorySearchWishPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.StoreEvent.StoreListItem.RankingType.*
import androidx.databinding.Observable

/**
 * Implements two view interfaces; most purchase-related callbacks forward one to one to
 * buyBookDelegate.
 */
class StoreCategoryFragment : VisibilityAwareFragment(), SearchResultsView, StoreCacheCategoryView {

    /**
     * Null until onCreateView inflates the layout; the view code reaches it through ?. so those
     * calls do nothing before then.
     */
    private var binding: FragmentRecyclerViewBinding? = null
    private var adapter: BindableRecyclerViewAdapter? = null
    private var presenter: IStoreCacheCategoryPresenter? = null
    private var categoryType: StoreCacheType? = null
    private var inBundle = false
    /**
     * listenersAttached and presenterReady guard setupViews and setupPresenter so each runs once
     * per view; onDestroyView sets both back to false.
     */
    private var listenersAttached = false
    private var presenterReady = false
    /**
     * Must be declared above the init block that uses it, since property initializers and init
     * blocks run in source order.
     */
    private val buyBookDelegate = BuyBookView()

    init {
        bindFragment(this)
    }

    /**
     * Holds loading, empty, not-found and tap-to-retry flags; setupViews hands it to the binding.
     */
    val viewModel = BaseRecyclerViewFragmentViewModel()

    private

    /**
     * Set from the page_cache argument; passed to most presenters and selects publisher or
     * category naming in trackCategoryView.
     */
    var pageCacheType = PageCacheType.ALL
        private set

    private var tagId: String? = null

    /**
     * Public and changed by the condition dialog in bindView; getCurrentCategory reads it to
     * choose the ranking.
     */
    var condition = CacheCondition.NEW
    private var bookType: ContentType = ContentType.BOOK
    private var cacheValue = CacheValue.all
    /**
     * Serves as the toolbar title and as the LIST or MAGAZINE name in analytics.
     */
    private var tagPageName = ""

    /**
     * Runs from init, so the delegate has its fragment before any view method forwards to it.
     */
    fun bindFragment(fragment: Fragment) {
        buyBookDelegate.setFragment(fragment)
    }

    /**
     * Needs the fragment's arguments; without them the presenter stays null, the presenter calls
     * below do nothing, and presenterReady is still set.
     */
    private fun setupPresenter() {
        arguments?.let {
            cacheValue = it.getParcelable("cache_value") ?: CacheValue.all
            // A missing or wrongly typed entry falls back to a default; an absent type gives
            // NEW_ENTRY, which has no branch of its own below and gets the fallback presenter
            // typed UNKNOW.
            categoryType = it.getSerializable("type") as? StoreCacheType ?: StoreCacheType.NEW_ENTRY
            pageCacheType = it.getSerializable("page_cache") as? PageCacheType ?: PageCacheType.ALL
            inBundle = it.getBoolean("in_bundle")
            condition = it.getSerializable("cache_condition") as? CacheCondition
                    ?: CacheCondition.NEW
            bookType = it.getSerializable("book_type") as? ContentType ?: ContentType.BOOK
            tagId = it.getString("tag_id")
            // A missing or null page name reads back as an empty string through the default
            // argument of Bundle.getString.
            tagPageName = it.getString("tag_page_name", "")

            // Follow and wish lists get their own empty-list texts with the shelf image; every
            // other type gets the store texts and image.
            when (categoryType) {
                StoreCacheType.MY_FOLLOW -> {
                    viewModel.contentNotFoundViewModel.mainMessage.set(getLocalizedString(R.string.empty_my_list_follower_title))
                    viewModel.contentNotFoundViewModel.detailMessage.set(getLocalizedString(R.string.empty_my_list_follower_description))
                    viewModel.contentNotFoundViewModel.imageNotFound.set(viewModel.contentNotFoundViewModel.getDrawableFromType(ContentNotFoundType.Shelf))
                }
                StoreCacheType.MY_WISH -> {
                    viewModel.contentNotFoundViewModel.mainMessage.set(getLocalizedString(R.string.empty_my_list_wishlist_title))
                    viewModel.contentNotFoundViewModel.detailMessage.set(getLocalizedString(R.string.empty_my_list_wishlist_description))
                    viewModel.contentNotFoundViewModel.imageNotFound.set(viewModel.contentNotFoundViewModel.getDrawableFromType(ContentNotFoundType.Shelf))
                }
                else -> {
                    viewModel.contentNotFoundViewModel.mainMessage.set(getLocalizedString(R.string.empty_store_no_book_title))
                    viewModel.contentNotFoundViewModel.detailMessage.set(getLocalizedString(R.string.empty_store_no_book_description))
                    viewModel.contentNotFoundViewModel.imageNotFound.set(viewModel.contentNotFoundViewModel.getDrawableFromType(ContentNotFoundType.Store))
                }
            }

            // Several types fix their inputs: TOP_FREE, POPULAR and PROMOTION ignore the condition
            // argument, LIST and MAGAZINE use their own page caches and no tag, and MY_FOLLOW and
            // MY_WISH take only the view and type. inBundle reaches only the POPULAR, HALL_OF_FAME
            // and fallback presenters.
            presenter = when (categoryType) {
                StoreCacheType.TOP_FREE -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.TOP_FREE,
                        CacheCondition.FREE,
                        cacheValue,
                        pageCacheType = pageCacheType,
                        bookType = bookType,
                        tagId = tagId
                )
                StoreCacheType.TOP_PAID -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.TOP_PAID,
                        condition,
                        cacheValue,
                        true,
                        pageCacheType = pageCacheType,
                        bookType = bookType,
                        tagId = tagId
                )
                StoreCacheType.PROMOTION -> StoreCachePromotionPresenter(
                        this,
                        CacheCondition.PROMOTION,
                        StoreCacheType.PROMOTION,
                        cacheValue,
                        pageCache = pageCacheType,
                        bookType = bookType,
                        tagId = tagId
                )
                StoreCacheType.SERIES -> StoreCacheCategorySeriesPresenter(
                        this,
                        StoreCacheType.SERIES,
                        condition,
                        cacheValue,
                        true,
                        pageCache = pageCacheType,
                        bookType = bookType
                )
                StoreCacheType.LIST -> StoreCacheCategoryListPresenter(this, StoreCacheType.LIST, cacheValue, pageCache = PageCacheType.LISTID, bookType = bookType, isListPage = true)
                StoreCacheType.MAGAZINE -> StoreCacheCategoryListPresenter(this, StoreCacheType.MAGAZINE, cacheValue, pageCache = PageCacheType.MAGAZINEID, bookType = bookType, isListPage = true)
                StoreCacheType.MY_FOLLOW -> StoreCacheCategoryFollowPresenter(this, StoreCacheType.MY_FOLLOW)
                StoreCacheType.MY_WISH -> StoreCacheCategorySearchWishPresenter(this, StoreCacheType.MY_WISH)
                StoreCacheType.POPULAR -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.POPULAR,
                        CacheCondition.POPULAR,
                        cacheValue,
                        pageCacheType = pageCacheType,
                        inBundle = inBundle,
                        bookType = bookType,
                        tagId = tagId
                )
                StoreCacheType.YOU_MAY_ALSO_LIKE -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.YOU_MAY_ALSO_LIKE,
                        condition,
                        cacheValue, true,
                        pageCacheType = pageCacheType,
                        bookType = bookType,
                        tagId = tagId
                )
                StoreCacheType.RECOMMEND -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.RECOMMEND,
                        condition,
                        cacheValue, true,
                        pageCacheType = pageCacheType,
                        bookType = bookType,
                        tagId = tagId
                )
                StoreCacheType.HALL_OF_FAME -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.HALL_OF_FAME,
                        condition,
                        cacheValue,
                        true,
                        pageCacheType = pageCacheType,
                        inBundle = inBundle,
                        bookType = bookType,
                        tagId = tagId
                )
                else -> StoreCacheCategoryPresenterImpl(
                        this,
                        StoreCacheType.UNKNOW,
                        condition,
                        cacheValue,
                        pageCacheType = pageCacheType,
                        inBundle = inBundle,
                        bookType = bookType,
                        tagId = tagId
                )
            }
        }
        // onStart runs before the adapter is built, and the state callback is added before
        // onRefresh, so the first list change the refresh causes is observed.
        presenter?.onStart()
        getViewModel()
        adapter = BindableRecyclerViewAdapter(presenter = presenter)
        presenter?.let {
            it.state().addOnPropertyChangedCallback(PresenterPropertyCallback(it, this))
            it.onRefresh()
        }
        presenterReady = true
    }

    /**
     * Expects setupPresenter to have run, since it binds the presenter and the adapter built
     * there.
     */
    private fun setupViews() {
        binding?.viewModel = viewModel
        binding?.presenter = presenter

        (parentFragment as? ToolbarView)?.let {
            // Only a ToolbarView parent gets the page name and a loading indicator; any other
            // parent gets neither.
            it.setTitle(tagPageName)
            it.setLoading(isLoading = true)
        }

        binding?.rvCache?.let {
            // The column count comes from CellSizeConfig given the cell width, promotion cells for
            // PROMOTION and book cards otherwise, and twice the item margin.
            val spanCount = CellSizeConfig.instance.scaleWidthFromDisplayWidth(
                    if (categoryType == StoreCacheType.PROMOTION) CellSizeConfig.instance.promotionCellWidth else CellSizeConfig.instance.storeCardBookCellWidth,
                    (ResourceUtils.getDimension(R.dimen.store_book_cell_item_margin) * 2),
                    requireContext()
            )
            val gridLayoutManager = GridLayoutManager(context, spanCount)

            // Lets filter and not-found rows span the whole width while book cells take one column
            // each.
            gridLayoutManager.spanSizeLookup = CategorySpanSizeLookup(spanCount, this)

            it.layoutManager = gridLayoutManager
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisibility = (recyclerView.layoutManager as GridLayoutManager)
                            .findLastVisibleItemPosition()
                    // Load the next page once the user nears the end and a loading item is shown
                    adapter?.let {
                        val count = it.itemCount
                        // Paging fires when the last visible position is past the final ten items'
                        // start and the list ends with a loading item: with 30 items, positions 21
                        // and up pass since 20 < 21. Under ten items the offset is negative, so
                        // any visible position passes.
                        val offset = count - 10
                        val lastItem = adapter?.items?.lastOrNull()
                        if (offset < lastVisibility && lastItem is BaseLoadingAdapterItem) {
                            presenter?.onRefresh()
                        }
                    }
                }
            })
        }

        binding?.refreshLayout?.let {
            // 200 dp converted to pixels; at density 2.0 that is 400 px.
            it.setDistanceToTriggerSync(
                    (200 * resources.displayMetrics.density).toInt()
            )
            it.setOnRefreshListener {
                // Unlike paging, no onRefresh call is made here; the listener only resets the
                // presenter and marks loading.
                presenter?.reset()
                startLoading()
            }
        }

        listenersAttached = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_recycler_view,
                container,
                false
        )
        // Loading shows from the start, whether or not setup runs now.
        startLoading()
        // While not visible, setup waits for setUserVisibleHint(true).
        if (userVisibleHint) {
            if (!presenterReady) setupPresenter()
            if (!listenersAttached) setupViews()
            trackCategoryView()
        }
        return binding!!.root
    }

    /**
     * Re-enables pull-to-refresh, marks content empty and hides the not-found and retry views;
     * loading is shown only when requested.
     */
    override fun clearViewState(isLoading: Boolean) {
        binding?.refreshLayout?.isEnabled = true
        viewModel.isContentEmpty.set(true)
        viewModel.contentNotFoundViewModel.isShowing.set(false)
        hideTapToRetry()
        if (isLoading) startLoading()
    }

    override fun showContent() {
        binding?.refreshLayout?.isEnabled = false
        viewModel.isLoading.set(false)
        viewModel.contentNotFoundViewModel.isShowing.set(true)
    }

    override fun showLoadingState() {
        startLoading()
        hideTapToRetry()
    }

    /**
     * Falls back to NEW_ENTRY before setupPresenter has read the arguments, the same default used
     * there.
     */
    override fun getStoreCacheType(): StoreCacheType {
        return categoryType ?: StoreCacheType.NEW_ENTRY
    }

    private fun startLoading() {
        viewModel.isLoading.set(true)
    }

    private fun hideTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(false)
    }

    /**
     * Only stops the pull-to-refresh spinner; finishLoading also clears the loading flag.
     */
    fun hideRefreshing() {
        binding?.refreshLayout?.let { it.isRefreshing = false }
    }

    private fun finishLoading() {
        hideRefreshing()
        viewModel.isLoading.set(false)
    }

    override fun hideLoading() = finishLoading()

    fun showTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(true)
    }

    /**
     * Detail data from the presenter opens the book detail summary instead of filling the list.
     */
    override fun showItems(data: BookDetailPair) {
        navigateToBookDetailSummary(data)
    }

    /**
     * Marks the cell busy, then deletes bookItem's book. For a position above 0 a dialog first
     * offers two deletions: the positive choice deletes the book alone, the neutral one also
     * passes the position. At 0 or below the book is deleted at once. Success and error both clear
     * the busy flag.
     */
    override fun replaceItem(bookItem: BookCellItem, position: Int, item: BookCellItem) {
        item.isProcessing.set(true)
        if (position > 0) {
            context?.let {
                showAlertDialog(
                        it,
                        getLocalizedString(R.string.delete_shoud_review_series_title),
                        getLocalizedString(R.string.delete_shoud_review_series_message),
                        false,
                        getLocalizedString(R.string.delete_shoud_review_book_message),
                        {
                            presenter?.deleteBook(bookItem.bookId, onSuccess = {
                                item.isProcessing.set(false)
                            }, onError = {
                                item.isProcessing.set(false)
                            })
                        },
                        neutralLabel = getLocalizedString(R.string.delete_series_message),
                        onNeutralClicked = {
                            presenter?.deleteBook(bookItem.bookId, position, onSuccess = {
                                item.isProcessing.set(false)
                            }, onError = {
                                item.isProcessing.set(false)
                            })
                        }
                )
            }
        } else {
            presenter?.deleteBook(bookItem.bookId, onSuccess = {
                item.isProcessing.set(false)
            }, onError = {
                item.isProcessing.set(false)
            })
        }
    }

    override fun setPosition(position: Int) {
        binding?.rvCache?.scrollToPosition(position)
    }

    /**
     * onPause pauses the delegate's queue and onResume resumes it.
     */
    fun setPaused(paused: Boolean) {
        buyBookDelegate.setQueuePaused(paused)
    }

    /**
     * Disposes and stops the presenter but keeps its reference; the reset flags make the next
     * visible view run setupPresenter again, which builds a new presenter and adapter.
     */
    override fun onDestroyView() {
        presenter?.dispose()
        presenter?.onStop()
        presenterReady = false
        listenersAttached = false
        super.onDestroyView()
    }

    override fun onPause() {
        setPaused(true)
        super.onPause()
    }

    override fun onResume() {
        val currentPresenter = presenter
        // Follow, wish, list and series presenters are never reloaded on resume; the rest reload
        // only after setup and while visible.
        if (currentPresenter !is StoreCacheCategoryFollowPresenter
                && currentPresenter !is StoreCacheCategorySearchWishPresenter
                && currentPresenter !is StoreCacheCategoryListPresenter
                && currentPresenter !is StoreCacheCategorySeriesPresenter
                && listenersAttached && presenterReady && userVisibleHint) {
            presenter?.reload()
        }
        // Unpauses the queue on each resume, independent of the reload check.
        setPaused(false)
        super.onResume()
    }

    override fun showEmptyState() {
        buyBookDelegate.showEmptyState()
    }

    override fun hideEmptyState() {
        buyBookDelegate.hideEmptyState()
    }

    /**
     * An empty result ends loading and spinner, then shows tap-to-retry.
     */
    override fun showEmpty() {
        finishLoading()
        showTapToRetry()
    }

    override fun showRetry() {
        buyBookDelegate.showRetry()
    }

    override fun hideRetry() {
        buyBookDelegate.hideRetry()
    }

    override fun showBookList() {
        buyBookDelegate.showBookList()
    }

    override fun showPromoCodeNotFound() {
        buyBookDelegate.showPromoCodeNotFound()
    }

    override fun showFilters() {
        buyBookDelegate.showFilters()
    }

    override fun showLoginRequiredDialog() {
        buyBookDelegate.showLoginRequiredDialog()
    }

    override fun dismissPromptDialog() {
        buyBookDelegate.dismissPromptDialog()
    }

    override fun dismissFlexiblePriceDialog() {
        buyBookDelegate.dismissFlexiblePriceDialog()
    }

    override fun dismissAlertDialog() {
        buyBookDelegate.dismissAlertDialog()
    }

    override fun showLoadingDialog() {
        buyBookDelegate.showLoadingDialog()
    }

    override fun showBookNotFound() {
        buyBookDelegate.showBookNotFound()
    }

    override fun showBundlePlanNotFound() {
        buyBookDelegate.showBundlePlanNotFound()
    }

    override fun openReader(bookId: Int, type: ContentFormat) {
        buyBookDelegate.openReader(bookId, type)
    }

    override fun showHeader(viewModel: BookBuyViewModel) {
        buyBookDelegate.showHeader(viewModel)
    }

    override fun showAlreadyHaveSomeInPackageDialog(onConfirmed: () -> Unit) {
        buyBookDelegate.showAlreadyHaveSomeInPackageDialog(onConfirmed)
    }

    override fun showCannotOpenBookDialog(book: Book, item: ScreenContract) {
        buyBookDelegate.showCannotOpenBookDialog(book, item)
    }

    override fun showExtendSubscription(
            book: Book,
            subscription: BookSubscription,
            subsIndex: Int,
            issueLeft: Int
    ) {
        buyBookDelegate.showExtendSubscription(book, subscription, subsIndex, issueLeft)
    }

    override fun showSubscriptionPackage(
            book: Book,
            owned: Boolean,
            subscription: BookSubscription
    ) {
        buyBookDelegate.showSubscriptionPackage(book, owned, subscription)
    }

    override fun showItemFlags(book: Book, isFree: Boolean, wasFree: Boolean) {
        buyBookDelegate.showItemFlags(book, isFree, wasFree)
    }

    override fun setAdapter(adapter: BindableRecyclerViewAdapter) {
        buyBookDelegate.setAdapter(adapter)
    }

    override fun showMessageAndOpenBook(
            title: String,
            message: String,
            book: Book?,
            item: ScreenContract?
    ) {
        buyBookDelegate.showMessageAndOpenBook(title, message, book, item)
    }

    override fun showFlashSaleOutDialog(
            items: List<IBaseAdapterItemWithDiffCallback>,
            price: Double,
            onConfirmed: (() -> Unit)?
    ) {
        buyBookDelegate.showFlashSaleOutDialog(items, price, onConfirmed)
    }

    override fun showSimilarBookDialog(items: List<PagerEntry>, onConfirmed: () -> Unit) {
        buyBookDelegate.showSimilarBookDialog(items, onConfirmed)
    }

    override fun showReadFormatDialog(book: Book, item: ScreenContract) {
        buyBookDelegate.showReadFormatDialog(book, item)
    }

    override fun showAlert(title: String, directUrl: String) {
        buyBookDelegate.showAlert(title, directUrl)
    }

    override fun showBooks(bookList: List<Book>, openAfter: Boolean, checkDownload: Boolean) {
        buyBookDelegate.showBooks(bookList, openAfter, checkDownload)
    }

    override fun showProgress() {
        buyBookDelegate.showProgress()
    }

    override fun showMobileDataWarning(book: Book, adapterItem: ScreenContract) {
        buyBookDelegate.showMobileDataWarning(book, adapterItem)
    }

    override fun hideProgress() {
        buyBookDelegate.hideProgress()
    }

    override fun setRefreshing(refreshing: Boolean) {
        buyBookDelegate.setRefreshing(refreshing)
    }

    override fun showKeyboard() {
        buyBookDelegate.showKeyboard()
    }

    override fun openBook(book: Book) {
        buyBookDelegate.openBook(book)
    }

    override fun showSubscriptionNotFound() {
        buyBookDelegate.showSubscriptionNotFound()
    }

    override fun dismissSubscriptionDialog() {
        buyBookDelegate.dismissSubscriptionDialog()
    }

    override fun openCheckoutPage() {
        buyBookDelegate.openCheckoutPage()
    }

    override fun onBackPressed() {
        buyBookDelegate.onBackPressed()
    }

    override fun dismissLoadingDialog() {
        buyBookDelegate.dismissLoadingDialog()
    }

    override fun onInvalidToken() {
        buyBookDelegate.onInvalidToken()
    }

    override fun openMyCart() {
        buyBookDelegate.openMyCart()
    }

    override fun showNotInBundleAlert(bundleName: String) {
        buyBookDelegate.showNotInBundleAlert(bundleName)
    }

    override fun notifyLogoutSuccess(manual: Boolean) {
        buyBookDelegate.notifyLogoutSuccess(manual)
    }

    override fun showMenu() {
        buyBookDelegate.showMenu()
    }

    override fun dismissDialog() {
        buyBookDelegate.dismissDialog()
    }

    override fun showBuffetNotFound() {
        buyBookDelegate.showBuffetNotFound()
    }

    override fun showNoFreeBookError() {
        buyBookDelegate.showNoFreeBookError()
    }

    override fun showLoading() {
        this.showInvalidTokenDialog()
    }

    override fun canGoBack(): Boolean {
        return true
    }

    /**
     * Pairs with onCreateView: when the fragment becomes visible while at least STARTED, any setup
     * still missing runs here. trackCategoryView runs on each call with true, even when setup is
     * deferred.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                if (!presenterReady) setupPresenter()
                if (!listenersAttached) setupViews()
            }
            trackCategoryView()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Returns Unit when an event was logged and null when no list item could be built, which
     * happens when getCurrentCategory finds no ranking for the current condition.
     */
    private fun trackCategoryView(): Unit? {
        val storeListItem = when (categoryType) {
            StoreCacheType.MY_FOLLOW -> {
                StoreEvent.StoreListItem(StoreEvent.StoreListItem.ListType.FollowListType)
            }
            StoreCacheType.MY_WISH -> {
                StoreEvent.StoreListItem(StoreEvent.StoreListItem.ListType.WishlistListType)
            }
            StoreCacheType.MAGAZINE, StoreCacheType.LIST -> {
                StoreEvent.StoreListItem(StoreEvent.StoreListItem.ListType.NamedListType(tagPageName))
            }
            else -> {
                getCurrentCategory()?.let {
                    val code = when (pageCacheType) {
                        PageCacheType.PUBLISHER_ID, PageCacheType.PUBLISHER -> {
                            StoreEvent.StoreListItem.ListType.PublisherListType(it)
                        }
                        else -> {
                            StoreEvent.StoreListItem.ListType.CategoryListType(it)
                        }
                    }
                    // The cache value text, parsed as an integer, becomes the limit, and
                    // non-numeric text gives 0; a category with value "25" is tracked as Category_
                    // followed by its code and _25.
                    StoreEvent.StoreListItem(code, cacheValue.value.toIntOrNull() ?: 0)
                }
            }
        }

        storeListItem?.let {
            // Screen names join a type prefix, the code and the limit with underscores; follow and
            // wish lists use fixed names, and other types use their code alone.
            AnalyticsHelper.trackScreen(this,
                    when (it.type) {
                        is StoreEvent.StoreListItem.ListType.CategoryListType ->
                            "Category_${it.type.code}_${it.limit}"
                        is StoreEvent.StoreListItem.ListType.PublisherListType ->
                            "Publisher_${it.type.code}_${it.limit}"
                        is StoreEvent.StoreListItem.ListType.NamedListType ->
                            "List_${it.type.code}_${it.limit}"
                        StoreEvent.StoreListItem.ListType.SeriesListType ->
                            "Series_${it.type.code}_${it.limit}"
                        StoreEvent.StoreListItem.ListType.FollowListType -> {
                            "Follow"
                        }
                        StoreEvent.StoreListItem.ListType.WishlistListType -> {
                            "WishList"
                        }
                        else -> it.type.code
                    }
            )
            AnalyticsHelper.logEvent(context, it)
            return Unit
        }
        return null
    }

    /**
     * Titles come from the presenter; with no presenter the choice shows an empty title.
     */
    private fun createConditionItem(ch: CacheCondition) : SingleChoiceDialog.ChoiceItem<CacheCondition> {
        return SingleChoiceDialog.ChoiceItem(ch, presenter?.getConditionTitle(ch) ?: "")
    }

    /**
     * Builds a single-choice dialog shown at the given view, listing the conditions that fit the
     * category, with the current condition preselected.
     */
    override fun bindView(view: View, currentCondition: CacheCondition) {
        context?.let { context ->
            val builder = SingleChoiceDialog.Builder<CacheCondition>(context)
            when (categoryType) {
                StoreCacheType.RECOMMEND -> {
                    // The YOU_MAY_ALSO_LIKE choice appears only when StoreCacheRules allows it for
                    // this page cache.
                    if (StoreCacheRules.canShowYouMayAlsoLike(pageCacheType)) {
                        builder.addItem(createConditionItem(CacheCondition.YOU_MAY_ALSO_LIKE))
                    }
                    builder.addItem(createConditionItem(CacheCondition.RECOMMEND))
                    builder.addItem(createConditionItem(CacheCondition.TOPRATING))
                }
                StoreCacheType.HALL_OF_FAME -> {
                    builder.addItem(createConditionItem(CacheCondition.HALLOFFAME))
                    builder.addItem(createConditionItem(CacheCondition.BESTSELLER))
                    builder.addItem(createConditionItem(CacheCondition.AWARD))
                    builder.addItem(createConditionItem(CacheCondition.MOVIE))
                }
                StoreCacheType.SERIES -> {
                    builder.addItem(createConditionItem(CacheCondition.ALL))
                    builder.addItem(createConditionItem(CacheCondition.COMPLETED))
                    builder.addItem(createConditionItem(CacheCondition.UNCOMPLETED))
                }
                else -> {
                    // TOP_PAID and every type not named above share the paid, day, week and month
                    // choices.
                    builder.addItem(createConditionItem(CacheCondition.PAID))
                    builder.addItem(createConditionItem(CacheCondition.DAY))
                    builder.addItem(createConditionItem(CacheCondition.WEEK))
                    builder.addItem(createConditionItem(CacheCondition.MONTH))
                }
            }
            val dialog = builder.build()
            dialog.setListener(object : SingleChoiceDialog.OnItemSelectedListener<CacheCondition> {
                override fun onItemSelected(position: Int, selectedItem: CacheCondition) {
                    // Stored before the presenter is told, so getCurrentCategory below sees the
                    // new condition.
                    this@StoreCategoryFragment.condition = selectedItem
                    presenter?.changeCondition(selectedItem)
                    // Unlike trackCategoryView, this screen name has no limit suffix and the event
                    // always uses the category list type, even on publisher pages.
                    val type = getCurrentCategory()
                    type?.let { rankingType ->
                        AnalyticsHelper.trackScreen(this@StoreCategoryFragment, "Category_${rankingType.code}")
                        AnalyticsHelper.logEvent(
                                context,
                                StoreEvent.StoreListItem(StoreEvent.StoreListItem.ListType.CategoryListType(rankingType))
                        )
                    }
                }
            })
            dialog.selectItem(currentCondition)
            dialog.setFixedWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show(view)
        }
    }

    /**
     * Maps the list type, and for types with several rankings the selected condition, to an
     * analytics ranking. RECOMMEND, HALL_OF_FAME and SERIES return null for a condition outside
     * their choices rather than falling through.
     */
    private fun getCurrentCategory(): StoreEvent.StoreListItem.RankingType? {
        when (categoryType) {
            StoreCacheType.RECOMMEND -> {
                return when (condition) {
                    CacheCondition.YOU_MAY_ALSO_LIKE -> YouMayAlsoLikeRanking
                    CacheCondition.RECOMMEND -> RecommendedRanking
                    CacheCondition.TOPRATING -> TopRatingRanking
                    else -> null
                }
            }
            StoreCacheType.HALL_OF_FAME -> {
                return when (condition) {
                    CacheCondition.HALLOFFAME -> HallOfFameRanking
                    CacheCondition.BESTSELLER -> BestsellerRanking
                    CacheCondition.AWARD -> AwardRanking
                    CacheCondition.MOVIE -> MovieRanking
                    else -> null
                }
            }
            StoreCacheType.SERIES -> {
                return when (condition) {
                    CacheCondition.ALL -> SeriesRanking
                    CacheCondition.COMPLETED -> SeriesCompleteRanking
                    CacheCondition.UNCOMPLETED -> SeriesIncompleteRanking
                    else -> null
                }
            }
            StoreCacheType.NEW_ENTRY -> return NewRanking
            StoreCacheType.PROMOTION -> return PromotionRanking
            StoreCacheType.TOP_FREE -> return FreeRanking
            StoreCacheType.POPULAR -> return PopularRanking
            else -> {
            }
        }
        // Types without a fixed ranking, such as TOP_PAID, land here: TOP_PAID with WEEK gives
        // TopWeekRanking, while the default NEW condition gives null.
        return when (condition) {
            CacheCondition.PAID -> TopPaidRanking
            CacheCondition.DAY -> TopDayRanking
            CacheCondition.WEEK -> TopWeekRanking
            CacheCondition.MONTH -> TopMonthRanking
            else -> null
        }
    }

    
    /**
     * Reads the fragment's adapter items at each position; filter and not-found rows take all
     * spanCount columns, any other item one.
     */
    class CategorySpanSizeLookup(private val spanCount: Int, private val fragment: StoreCategoryFragment) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item = fragment.adapter?.items?.get(position)
            return when (item) {
                is DateFilterAdapterItem -> spanCount
                is ContentNotFoundStoreViewModel -> spanCount
                else -> 1
            }
        }
    }

    /**
     * Clears the cell's loading flag when invoked.
     */
    class LoadingFlagResetAction(private val bookCellItem: BookCellItem) : () -> Unit {
        override fun invoke() {
            bookCellItem.loadingState.set(false)
        }
    }

    class LoadingFlagClearAction(private val bookCellItem: BookCellItem) : () -> Unit {
        override fun invoke() {
            bookCellItem.loadingState.set(false)
        }
    }

    /**
     * Added to the presenter's state in setupPresenter under the alias PresenterPropertyCallback.
     * Only property id 1 is handled: the adapter is diffed against the presenter's item list and
     * loading ends, and content is marked non-empty only for a non-empty list, so an empty list
     * leaves isContentEmpty as it was.
     */
    class CategoryListChangedCallback(private val presenter: IStoreCacheCategoryPresenter, private val fragment: StoreCategoryFragment) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == 1) {
                fragment.adapter?.updateItemWithDiffCallback(presenter.getCategoryItems().itemList)
                fragment.finishLoading()
                if (!presenter.getCategoryItems().itemList.isEmpty())
                    fragment.viewModel.isContentEmpty.set(false)
            }
        }

    }

    /**
     * Each named builder fixes the list type and forwards to create, whose bundle keys are the
     * ones setupPresenter reads.
     */
    companion object factory {

        /**
         * Follow and wish lists need no further arguments; create's defaults fill the rest.
         */
        fun myFollow(): StoreCategoryFragment = create(StoreCacheType.MY_FOLLOW)
        fun myWish(): StoreCategoryFragment = create(StoreCacheType.MY_WISH)
        /**
         * Only popularFor and newEntryFor pass inBundle; the other builders keep the false
         * default.
         */
        fun popularFor(
                cacheValue: CacheValue,
                pageCache: PageCacheType,
                inBundle: Boolean,
                bookType: ContentType,
                tagId: String?
        ): StoreCategoryFragment = create(StoreCacheType.POPULAR, cacheValue, pageCache, inBundle, bookType = bookType, tagId = tagId)

        fun topPaidFor(
                cacheValue: CacheValue,
                pageCache: PageCacheType,
                bookType: ContentType,
                condition: CacheCondition,
                tagId: String?
        ): StoreCategoryFragment = create(StoreCacheType.TOP_PAID, cacheValue, pageCache, condition = condition, bookType = bookType, tagId = tagId)

        /**
         * No condition is passed, and the TOP_FREE presenter uses FREE regardless.
         */
        fun topFreeFor(cacheValue: CacheValue, pageCache: PageCacheType, bookType: ContentType, tagId: String?): StoreCategoryFragment = create(StoreCacheType.TOP_FREE, cacheValue, pageCache, bookType = bookType, tagId = tagId)

        fun newEntryFor(cacheValue: CacheValue, pageCache: PageCacheType, inBundle: Boolean, bookType: ContentType, tagId: String? ): StoreCategoryFragment = create(StoreCacheType.NEW_ENTRY, cacheValue, pageCache, inBundle, bookType = bookType, tagId = tagId)

        /**
         * No condition is passed, and the PROMOTION presenter uses PROMOTION regardless.
         */
        fun promotionFor(
                cacheValue: CacheValue,
                pageCache: PageCacheType,
                bookType: ContentType,
                tagId: String?
        ): StoreCategoryFragment = create(StoreCacheType.PROMOTION, cacheValue, pageCache, bookType = bookType, tagId = tagId)

        fun seriesFor(cacheValue: CacheValue, pageCache: PageCacheType, bookType: ContentType = ContentType.BOOK, tagId: String? = null, condition: CacheCondition): StoreCategoryFragment = create(StoreCacheType.SERIES, cacheValue, pageCache, condition = condition, bookType = bookType, tagId = tagId)
        fun hallOfFameFor(
                cacheValue: CacheValue,
                pageCache: PageCacheType,
                bookType: ContentType,
                condition: CacheCondition,
                tagId: String?
        ): StoreCategoryFragment = create(StoreCacheType.HALL_OF_FAME, cacheValue, pageCache, condition = condition, bookType = bookType, tagId = tagId)
        fun recommendFor(
                cacheValue: CacheValue,
                pageCache: PageCacheType,
                condition: CacheCondition,
                bookType: ContentType,
                tagId: String?
        ): StoreCategoryFragment = create(StoreCacheType.RECOMMEND, cacheValue, pageCache, condition = condition, bookType = bookType, tagId = tagId)

        /**
         * A null page cache is stored as null, and setup then reads it back as ALL. A null value
         * is replaced by CacheValue.all.
         */
        fun create(
                type: StoreCacheType = StoreCacheType.SINGLE_CACHE_PAGE,
                value: CacheValue? = null,
                pageCache: PageCacheType? = null,
                inBundle: Boolean = false,
                condition: CacheCondition = CacheCondition.NEW,
                bookType: ContentType = ContentType.BOOK,
                tagId: String? = null,
                pageName: String? = null
        ): StoreCategoryFragment {
            // With the default type SINGLE_CACHE_PAGE, setupPresenter builds the fallback
            // presenter typed UNKNOW; a null pageName reads back as an empty title.
            val fragment = StoreCategoryFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("type", type)
                putParcelable("cache_value", value)
                putSerializable("page_cache", pageCache)
                putSerializable("cache_condition", condition)
                putSerializable("book_type", bookType)
                putBoolean("in_bundle", inBundle)
                putString("tag_id", tagId)
                putString("tag_page_name", pageName)
            }
            return fragment
        }

        /**
         * The only named builder that sets pageName, which becomes the toolbar title and the LIST
         * or MAGAZINE analytics name; type defaults to LIST.
         */
        fun createWithPage(
                type: StoreCacheType = StoreCacheType.LIST,
                cacheValue: CacheValue,
                pageCache: PageCacheType,
                pageName: String,
                condition: CacheCondition = CacheCondition.NEW,
                bookType: ContentType = ContentType.BOOK,
                tagId: String? = null
        ): StoreCategoryFragment {
            return create(type, cacheValue, pageCache, condition = condition, bookType = bookType, tagId = tagId, pageName = pageName)
        }
    }
}

typealias StoreCacheCategoryFollowPresenter = com.belroto.meb.store.storecategory.presenter.StoreCacheCategoryFollowPresenter
/**
 * onResume's check against StoreCacheCategoryListPresenter therefore tests for
 * StoreCategoryBooksPresenter.
 */
typealias StoreCacheCategoryListPresenter = StoreCategoryBooksPresenter
typealias PresenterPropertyCallback = StoreCategoryFragment.CategoryListChangedCallback

/**
 * Exposes the binding's recyclerView and swipeRefreshLayout under the names used above.
 */
val FragmentRecyclerViewBinding.rvCache: RecyclerView get() = recyclerView
val FragmentRecyclerViewBinding.refreshLayout get() = swipeRefreshLayout

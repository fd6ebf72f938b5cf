/*
 * Displays one series as a grid. A presenter built from the fragment arguments loads pages of
 * adapter items, and a data-binding callback on the presenter's adapterViewModel pushes each new
 * list into the recycler adapter and clears the loading state. More pages are requested from the
 * scroll listener when the loading item nears the end of the list. When the fragment sits inside
 * BookDetailViewPagerHost, one page is also requested from the parent's loading LiveData.
 * Purchase, dialog and reader actions from the presenter are mostly forwarded to a BuyBookView,
 * which receives this fragment during construction.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.store.serie.DetailSeriesAdapterItem
import com.belroto.meb.store.serie.DetailSeriesPresenter
import com.belroto.meb.store.serie.IDetailSeriesPresenter
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.FragmentExtension
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Fragment showing a series and a grid of books from the series. It acts as the View for an
 * [IDetailSeriesPresenter].
 */
class DetailSeriesFragment : VisibilityAwareFragment(), SearchResultsView, DetailSeriesView {

    companion object {
        /**
         * Builds the fragment with its arguments. onCreateView reads them back under the same
         * keys, so a renamed key here must also be renamed there and in openPublisherPage, which
         * reads isBundle again.
         */
        fun newInstance(pageName: String, cacheValue: String, pageCache: String, isBundle: Boolean) = DetailSeriesFragment().apply {
            arguments = Bundle().apply {
                putString("pageName", pageName)
                putString("cacheValue", cacheValue)
                putString("pageCache", pageCache)
                putBoolean("isBundle", isBundle)
            }
        }
    }

    /**
     * Target of most of the view methods below. It is declared before the init block, so it is
     * already constructed when attachFragment runs.
     */
    private val buyBookView = BuyBookView()

    private lateinit var binding: FragmentDetailSeriesBinding
    /**
     * True when the parent is BookDetailViewPagerHost. It switches on pager padding, defers the
     * first page request to ScrollIdleObserver and enables scroll tracking in the list listener.
     */
    private var hasSeriesParent = false
    private var dialog : TitleDialogFragment? = null
    val viewModel = DetailSeriesViewModel()
    var presenter: IDetailSeriesPresenter? = null
    /**
     * The generated setter of this property would have the same JVM signature as the setAdapter
     * override below, which takes the same type; renaming the setter keeps both. That override
     * does not touch this field.
     */
    @set:JvmName("setAdapterField")
    var adapter: BindableRecyclerViewAdapter? = null
    private var isBundle = false
    /**
     * Int value of a SortType, kept so the sort dialog can preselect the current choice. It starts
     * as newest-first.
     */
    private var sortOrder = SortType.SORT_BY_NEW.data
    private var cacheValue = ""
    private var pageCache = ""
    /**
     * Set by ScrollIdleObserver after its one automatic page request, so later true emissions of
     * the parent's loading value do nothing.
     */
    private var isAutoLoaded = false

    /**
     * Runs in the constructor after buyBookView is initialised by its declaration above, so
     * delegated calls find this fragment attached.
     */
    init {
        attachFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentExtension.getBinding<FragmentDetailSeriesBinding>(this, R.layout.fragment_detail_series, container)

        // Computed before anything else in this method, because later steps use it to choose how
        // the first page is requested.
        hasSeriesParent = parentFragment is BookDetailViewPagerHost
        if (hasSeriesParent) {
            viewModel.pagerViewModel.set(true)
            ViewPaddingHelper.addPagerPadding(binding.root)
        }

        // Loading stays on until the first adapterViewModel change reaches the callback below, or
        // until onLoadFailed.
        showLoading()

        // Without arguments the presenter stays null, so the adapter is created without one and no
        // page is ever requested.
        arguments?.let {
            val pageName = it.getString("pageName")
            cacheValue = StringUtils.orDefault(it.getString("cacheValue"))
            pageCache = StringUtils.orDefault(it.getString("pageCache"))
            isBundle = it.getBoolean("isBundle")
            presenter = DetailSeriesPresenter(this, cacheValue, pageCache, isBundle)
            (parentFragment as? ToolbarView)?.let {
                it.setTitle(pageName ?: "")
                it.setLoading(true)
            }
        }

        // The screen name is "Series_" plus cacheValue, for example "Series_42". An empty
        // cacheValue is handed to orDefault as null together with the "no_data" fallback.
        AnalyticsHelper.trackScreen(this, "Series_${StringUtils.orDefault(if (cacheValue.isNotEmpty()) cacheValue else null, "no_data")}")

        binding.viewModel = viewModel
        binding.presenter = presenter

        // Created after the presenter so item bindings can reach it. setupRecyclerView then
        // attaches this adapter to the list.
        adapter = BindableRecyclerViewAdapter(presenter = presenter)

        setupRecyclerView();

        // Each change replaces the whole list through a diff, so items reach the adapter only as a
        // full list from the presenter. The empty flag is cleared on a non-empty list but is never
        // set back here.
        presenter?.adapterViewModel?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val items = presenter?.adapterViewModel?.itemList ?: listOf()
                adapter?.updateItemWithDiffCallback(items)
                hideLoading()
                if (items.isNotEmpty()) viewModel.isContentEmpty.set(false)
            }
        })

        // Pull-to-refresh is switched off, and reloading goes through the presenter instead.
        with(binding.pullToRefreshLayout) {
            isEnabled = false
            isRefreshing = false
        }

        // Standalone, the first page is requested right away. Inside the pager, the request waits
        // until the parent's LoadingViewModel reports true. onViewCreated is called in both cases,
        // after that choice.
        presenter?.let { p ->
            if (hasSeriesParent) {
                // parentFragment is non-null here because hasSeriesParent was true. The observer
                // is bound to this fragment's lifecycle.
                val loadingViewModel = FragmentExtension.viewModelOfFragment(parentFragment!!, LoadingViewModel::class.java)
                loadingViewModel.loading.observe(this, ScrollIdleObserver<Boolean>(p, this, parentFragment!!))
            } else {
                p.requestNextPage()
            }
            p.onViewCreated()
        }
        return binding.root
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            adapter = this@DetailSeriesFragment.adapter

            // The result is used as the span count of the grid, so full-width rows span all of it
            // and book cells take one span each.
            val scaledItemWidth = CellSizeConfig.getInstance().scaleWidthFromDisplayWidth(
                    cellWidth = CellSizeConfig.getInstance().storeCardBookCellWidth,
                    itemMargin = ResourceUtils.getDimension(R.dimen.store_item_margin) * 2,
                    context = this.context
            )

            val layout = GridLayoutManager(context, scaledItemWidth)
            layout.spanSizeLookup = SeriesSpanSizeLookup(scaledItemWidth, this@DetailSeriesFragment)
            this.layoutManager = layout

            // Asks the presenter for more items once the loading item comes near the end of the list
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val lastVisibleItem  = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    val firstVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()

                    // The threshold is itemCount minus 3. With 20 items it is 17, so a last
                    // visible position of 18 or 19 triggers a request, but only while the last
                    // item is a BaseLoadingAdapterItem. Once the list no longer ends with a
                    // loading item, nothing is requested; with a null adapter the check is
                    // skipped.
                    val totalItemCount = this@DetailSeriesFragment.adapter?.itemCount?.minus(3)
                    val lastItem = this@DetailSeriesFragment.adapter?.items?.lastOrNull()

                    if (totalItemCount != null && totalItemCount < lastVisibleItem) {
                        if (lastItem is BaseLoadingAdapterItem) {
                            presenter?.requestNextPage();
                        }
                    }

                    // Reports whether the list has scrolled past its first item, and does so only
                    // when hosted in the pager.
                    if(hasSeriesParent) {
                        viewModel.scrollViewModel.set(firstVisibleItem > 0)
                    }
                }
            })
        }
    }

    /**
     * Observes the parent's LoadingViewModel.loading and requests a page the first time it emits
     * true. Null or false values are ignored, and the fragment's isAutoLoaded flag limits this to
     * one request per fragment instance.
     */
    private class ScrollIdleObserver<T>(private val presenter: IDetailSeriesPresenter,
                                        private val fragment: DetailSeriesFragment,
                                        parentFragment: Fragment)
                                        : Observer<Boolean> {
        override fun onChanged(isScrollIdle: Boolean?) {
            if (isScrollIdle == true && !fragment.isAutoLoaded) {
                presenter.requestNextPage()
                fragment.isAutoLoaded = true
            }
        }
    }

    // Class for customizing the span sizes of grid items in the recycler view
    class SeriesSpanSizeLookup(private val spanCount: Int, private val fragment: DetailSeriesFragment) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Header, menu and sort-cell items take the full row, which is spanCount spans. Any other
         * item, including the loading item, takes one span, and a null adapter also yields 1.
         */
        override fun getSpanSize(position: Int): Int {
            return when (fragment.adapter?.items?.get(position)) {
                is DetailSeriesAdapterItem -> spanCount
                is BookDetailMenuItem -> spanCount
                is TapSeriesCellAdapterItem -> spanCount
                else -> 1
            }
        }
    }

    /**
     * The presenter is told before super tears the view down, while the binding still exists.
     */
    override fun onDestroyView() {
        presenter?.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Pauses the BuyBookView queue while the fragment is not in the foreground; onResume reverses
     * it before calling super.
     */
    override fun onPause() {
        setPaused(true)
        super.onPause()
    }

    override fun onResume() {
        setPaused(false)
        super.onResume()
    }
    override fun setSeriesTitle(title: String) {
        viewModel.title.set(title)
    }

    /**
     * Returns silently when detached, that is, with no activity or context. The intent is started
     * only when some activity resolves it; otherwise takeIf yields null and a toast reports that
     * no app can open the link.
     */
    override fun openShareUrl(url: String) {
        val packageManager = activity?.packageManager ?: return
        val ctx = context ?: return

        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            takeIf {
                if (resolveActivity(packageManager) != null) {
                    startActivity(it)
                    true
                } else {
                    false
                }
            } ?: Toast.makeText(ctx, R.string.error_no_app_to_open, Toast.LENGTH_SHORT).show()
        }
    }

    fun hideTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(false)
    }

    fun showTapToRetry() {
        viewModel.tapToRetryViewModel.isShowing.set(true)
    }

    /**
     * Only resets the visible state. The presenter performs the reload, and the adapterViewModel
     * callback hides the loading state again.
     */
    override fun refreshItems() {
        showLoading()
        hideTapToRetry()
    }

    override fun updateItemList(item: List<IBaseAdapterItemWithDiffCallback>) {
        adapter?.updateItemWithDiffCallback(item)
    }

    /**
     * Stores the value only. Reordering is requested from the presenter in showPopup.
     */
    fun setSortOrder(sortOrder: Int) {
        this.sortOrder = sortOrder
    }

    override fun closeBookDetailPager() {
        navigateBackUntil(BookDetailViewPagerHost::class)
    }


    /**
     * The bundle flag comes from the arguments again rather than from the isBundle field,
     * defaulting to false. Audio books open the publisher's audio listing, and other books open
     * the book listing.
     */
    override fun openPublisherPage(book: Book) {
        navigateToCachePage( book.publisherName, CacheValue.of( book.publisherId.toString() ), PageCacheType.PUBLISHER_ID,
                CacheCondition.ALL, arguments?.getBoolean( "isBundle" ) ?: false,
                if ( book.isAudio ) ContentType.AUDIO else ContentType.BOOK,
                StoreCacheType.TOP_PAID);

    }

    fun showLoading() {
        viewModel.isLoading.set(true)
    }

    override fun hideLoading() {
        viewModel.isLoading.set(false)
    }

    override fun onLoadFailed() {
        hideLoading()
        showTapToRetry()
    }

    /**
     * The not-found state appears only when the adapter exists and has no items. With items
     * already shown, the error leaves the list as it is.
     */
    override fun showError() {
        if ((adapter?.items?.isEmpty() == true)) {
            viewModel.contentNotFoundViewModel.isShowing.set(true)
        }
    }

    override fun onTextSubmitted(message: String) {
    }

    /**
     * Choices are matched by their localized labels, so both branches need the two labels to
     * differ. Newest-first reloads with false and oldest-first with true. setSortOrder and the
     * item's sort callback both run before the reload request.
     */
    override fun showPopup(view: View, item: TapSeriesCellAdapterItem) {
        context?.let {
            val alert = SingleChoiceDialog.create(it, *arrayOf(
                    StringUtils.getLocalizedString(SortType.SORT_BY_NEW.data),
                    StringUtils.getLocalizedString(SortType.SORT_BY_OLD.data)))
            alert.setListener(object : SingleChoiceDialog.OnItemSelectedListener<String> {
                override fun onItemSelected(position: Int, data: String) {
                    when(data) {
                        StringUtils.getLocalizedString(SortType.SORT_BY_NEW.data) -> {
                            setSortOrder(SortType.SORT_BY_NEW.data)
                            item.onSortByNew()
                            presenter?.reloadInOrder(false)
                        }
                        StringUtils.getLocalizedString(SortType.SORT_BY_OLD.data) -> {
                            setSortOrder(SortType.SORT_BY_OLD.data)
                            item.onSortByOld()
                            presenter?.reloadInOrder(true)
                        }
                    }
                }
            })
            // Preselects the label of the current sortOrder, which is newest-first on a fresh
            // fragment.
            alert.selectItem(StringUtils.getLocalizedString(sortOrder))
            alert.showFromView(view)
        }
    }

    override fun openSeriesPage(seriesId: Int, seriesName: String) {
        navigateToSeriesPage(seriesName, seriesId, false)
    }


    /**
     * Dismisses only the dialog stored by showFollowDialog. The share dialog is not stored, so it
     * is not affected.
     */
    override fun dismissFollowDialog() {
        dialog?.dismiss()
    }

    /**
     * bookId must be numeric text, since it is converted with toInt() as well as appended to the
     * base URL. Without a connection, only a message is shown.
     */
    override fun shareOnFacebook(bookName: String, bookId: String) {
        if (AlertDialogHelper.isConnected(context)) {
            navigateToShareFaceBook(AppConfig.BOOK_BASE_URL+bookId, bookId.toInt(), bookName)
        } else {
            AlertDialogHelper.showMessage("No internet connection.", context)
        }
    }

    /**
     * The dialog is stored before the fragmentManager check, so when no manager is available it is
     * kept but never shown.
     */
    override fun showFollowDialog(followAuthorViewModel: FollowAuthorViewModel?) {
        dialog = TitleDialogFragment.Builder().apply {
            setData(followAuthorViewModel, R.layout.dialog_button_follow, presenter)
            setTitle(StringUtils.getLocalizedString(R.string.follow_text))
            setGravity(Gravity.CENTER)
            enableCancelOnTouchOutside()
        }.build()

        if (followAuthorViewModel != null) {
            dialog?.item = followAuthorViewModel
        }
        dialog?.show(fragmentManager ?: return, "")
    }

    override fun showShareDialog(shareViewModel: SearchSuggestion) {
        val dialog = TitleDialogFragment.Builder()
            .setData(shareViewModel, R.layout.dialog_share, presenter)
            .enableCancelOnTouchOutside()
            .setTitle(StringUtils.getLocalizedString(R.string.share_shorttext))
            .setGravity(Gravity.CENTER).build()

        dialog.show(fragmentManager ?: return, "")
    }

    override fun showNotice(message: String) {
        context?.let { it.showAlertMessage(message) }
    }

    /**
     * The alert is skipped when there is no context, but navigation back happens either way.
     */
    override fun showNotFoundAndClose() {
        context?.let { it.showAlertMessage("Not Found Series") }
        navigateBack()
    }

    override fun onSearchRequested(data: StoreSearchInitialData) {
        navigateToSearchPage(data)
    }

    /**
     * This and most overrides below forward unchanged to buyBookView. setAdapter also forwards,
     * but it hands the given adapter to buyBookView and leaves this fragment's list alone.
     */
    override fun showFilters() {
        buyBookView.showFilters()
    }

    override fun showLoginRequiredDialog() {
        buyBookView.showLoginRequiredDialog()
    }

    override fun notifyLogoutSuccess(manual: Boolean) {
        buyBookView.notifyLogoutSuccess(manual)
    }

    override fun showBooks(bookList: List<Book>, refreshing: Boolean, search: Boolean) {
        buyBookView.showBooks(bookList, refreshing, search)
    }

    /**
     * Nothing is shown while the fragment is not resumed. In the dialog callback, a non-empty
     * subscribed list wins and is passed to showBooks. Otherwise a non-empty not-subscribed list
     * shows the add-book success message, and when both are empty or null, progress is hidden.
     */
    override fun showBooks(seriesName: String, bookInSeries: List<Book>) {
        if (!isResumed) {
            // fragment is paused, so do not show something required UI interaction to user
            return
        }

        fragmentManager?.let {
            SeriesDialogHelper.showSeriesDialog(it, seriesName, bookInSeries)
            { notSubscribedBookList, subscribedBookList ->
                when {
                    subscribedBookList?.isNotEmpty() == true ->
                        showBooks(subscribedBookList, false)
                    notSubscribedBookList?.isNotEmpty() == true -> {
                        val successTitle = ResourceUtils.getString(R.string.add_book_success_title)
                        val result = ResourceUtils.getString(R.string.add_book_success_description)
                        showMessageAndOpenBook(successTitle, result)
                    }
                    else -> hideProgress()
                }
            }
        }
    }

    /**
     * Back navigation from this screen is always allowed.
     */
    override fun canGoBack(): Boolean {
        return true
    }

    override fun scrollToItem(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    override fun dismissAlertDialog() {
        buyBookView.dismissAlertDialog()
    }

    override fun showLoadingDialog() {
        buyBookView.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        buyBookView.dismissLoadingDialog()
    }

    override fun openBookDetail(data: BookDetailPair) {
        navigateToBookDetailSummary(data)
    }

    override fun showNotInBundleAlert(bundleName: String) {
        buyBookView.showNotInBundleAlert(bundleName)
    }

    override fun onInvalidToken() {
        buyBookView.onInvalidToken()
    }

    override fun openCheckoutPage() {
        buyBookView.openCheckoutPage()
    }

    override fun openMyCart() {
        buyBookView.openMyCart()
    }

    override fun openCategoryPage(categoryId: Int, categoryName: String) {
        navigateToCacheCategoryPage(categoryName, CacheValue( categoryId.toString() ), PageCacheType.CATEGORY_ID);
    }

    override fun showBookNotFound() {
        buyBookView.showBookNotFound()
    }

    override fun showBundlePlanNotFound() {
        buyBookView.showBundlePlanNotFound()
    }

    override fun showKeyboard() {
        buyBookView.showKeyboard()
    }

    override fun showMenu() {
        buyBookView.showMenu()
    }

    override fun dismissDialog() {
        buyBookView.dismissDialog()
    }

    override fun showSubscriptionNotFound() {
        buyBookView.showSubscriptionNotFound()
    }

    override fun dismissSubscriptionDialog() {
        buyBookView.dismissSubscriptionDialog()
    }

    override fun showRetry() {
        buyBookView.showRetry()
    }

    override fun hideRetry() {
        buyBookView.hideRetry()
    }

    override fun showAlreadyHaveSomeInPackageDialog(onConfirmed: () -> Unit) {
        buyBookView.showAlreadyHaveSomeInPackageDialog(onConfirmed)
    }

    override fun showProgress() {
        buyBookView.showProgress()
    }

    override fun hideProgress() {
        buyBookView.hideProgress()
    }

    override fun dismissPromptDialog() {
        buyBookView.dismissPromptDialog()
    }

    override fun dismissFlexiblePriceDialog() {
        buyBookView.dismissFlexiblePriceDialog()
    }

    /**
     * The adapter property above is separate from this call and keeps its value.
     */
    override fun setAdapter(adapter: BindableRecyclerViewAdapter) {
        buyBookView.setAdapter(adapter)
    }

    override fun onBackPressed() {
        buyBookView.onBackPressed()
    }

    override fun showBookList() {
        buyBookView.showBookList()
    }

    override fun showPromoCodeNotFound() {
        buyBookView.showPromoCodeNotFound()
    }

    override fun openBook(book: Book) {
        buyBookView.openBook(book)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        buyBookView.setRefreshing(isRefreshing)
    }

    override fun showMobileDataWarning(book: Book, item: ScreenContract) {
        buyBookView.showMobileDataWarning(book, item)
    }

    override fun showBuffetNotFound() {
        buyBookView.showBuffetNotFound()
    }

    override fun showNoFreeBookError() {
        buyBookView.showNoFreeBookError()
    }

    /**
     * Called from init with this fragment. Calling it later rebinds buyBookView to another
     * fragment.
     */
    fun attachFragment(fragment: Fragment) {
        buyBookView.setFragment(fragment)
    }

    override fun showSimilarBookDialog(items: List<PagerEntry>, onConfirmed: () -> Unit) {
        buyBookView.showSimilarBookDialog(items, onConfirmed)
    }

    override fun showReadFormatDialog(book: Book, item: ScreenContract) {
        buyBookView.showReadFormatDialog(book, item)
    }

    /**
     * Used by onPause and onResume to pass the paused flag to buyBookView's queue.
     */
    fun setPaused(paused: Boolean) {
        buyBookView.setQueuePaused(paused)
    }

    override fun showFlashSaleOutDialog(items: List<IBaseAdapterItemWithDiffCallback>, price: Double, onConfirmed: (() -> Unit)?) {
        buyBookView.showFlashSaleOutDialog(items, price, onConfirmed)
    }
    override fun showHeader(viewModel: BookBuyViewModel) {
        buyBookView.showHeader(viewModel)
    }

    override fun showSubscriptionPackage(book: Book, owned: Boolean, subscription: BookSubscription) {
        buyBookView.showSubscriptionPackage(book, owned, subscription)
    }

    override fun showAlert(title: String, directUrl: String) {
        buyBookView.showAlert(title, directUrl)
    }

    override fun showEmptyState() {
        buyBookView.showEmptyState()
    }

    override fun hideEmptyState() {
        buyBookView.hideEmptyState()
    }

    override fun showExtendSubscription(book: Book, subscription: BookSubscription, subsIndex: Int, issueLeft: Int) {
        buyBookView.showExtendSubscription(book, subscription, subsIndex, issueLeft)
    }

    override fun showItemFlags(book: Book, isInAllPackages: Boolean, isFreeInAllPackages: Boolean) {
        buyBookView.showItemFlags(book, isInAllPackages, isFreeInAllPackages)
    }

    override fun showMessageAndOpenBook(title: String, message: String, book: Book?, contract: ScreenContract?) {
        buyBookView.showMessageAndOpenBook(title, message, book, contract)
    }

    override fun showCannotOpenBookDialog(book: Book, adapterItem: ScreenContract) {
        buyBookView.showCannotOpenBookDialog(book, adapterItem)
    }

    override fun openReader(bookId: Int, type: ContentFormat) {
        buyBookView.openReader(bookId, type)
    }

}

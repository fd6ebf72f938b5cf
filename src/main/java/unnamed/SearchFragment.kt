/*
 * Runs a store search screen. The arguments carry the initial search data, and onCreateView builds
 * the binding, a StoreSingleSearchPresenterImpl, the SingleSearchAdapter and a grid whose span
 * sizes and paging go back to the presenter. The presenter then drives the fragment through the
 * view contract (setItems, openAdvanceSearch, scrollToItem and the rest), while the buy-book
 * members of that contract go to one BuyBookView made with the fragment. The attached and started
 * flags gate visibility callbacks and the closing of advanced search. On tablets advanced search
 * is a child fragment on a back stack entry named "advanceSearch"; on phones it is reached through
 * navigateToAdvanceSearch.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.search.PreventAutoScrollGridLayoutManager
import com.belroto.meb.search.StoreSearchFragmentInitialData
import com.belroto.meb.search.StoreSingleSearchPresenter
import com.belroto.meb.search.StoreSingleSearchPresenterImpl
import com.belroto.meb.search.advance.AdvanceSearchInitialData
import com.belroto.meb.store.buybook.BuyBookView
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class SearchFragment : VisibilityAwareFragment(), BuyBookViewContract, AdvanceSearchView {
    companion object {
        /**
         * The data is stored under "initialData", the key onCreate reads back with !!, so a
         * fragment made without these arguments fails in onCreate.
         */
        fun newInstance(initialData: StoreSearchFragmentInitialData): SearchFragment {
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("initialData", initialData)
                }
            }
        }
    }

    /**
     * True from onAttach until onDetach; setUserVisibleHint forwards visibility to the presenter
     * and sends a page view only while it is true.
     */
    private var attached = false
    private lateinit var initialData: StoreSearchFragmentInitialData
    private var binding: StoreSingleSearchBinding? = null
    private var presenter: StoreSingleSearchPresenter? = null
    private var adapter: SingleSearchAdapter? = null
    /**
     * True from onStart until onStop; closeAdvanceSearch does nothing while it is false.
     */
    private var started: Boolean = false

    /**
     * The span of each position comes from presenter.calculateSpanSize. With no presenter, every
     * item takes spanWidth, which is also the grid's span count, so each item fills a whole row.
     */
    class GridSpanSizeLookup(
        private val spanWidth: Int,
        private val presenter: StoreSingleSearchPresenter?,
        searchFragment: SearchFragment
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return presenter?.calculateSpanSize(position, spanWidth) ?: spanWidth
        }
    }

    class PageScrollListener(
        private val view: RecyclerView,
        private val presenter: StoreSingleSearchPresenter?,
        searchFragment: SearchFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also calls onScrolled with both deltas zero after a layout pass, and
            // those calls are ignored here.
            if (dx == 0 && dy == 0) return
            // A positive dy means the content moved toward its end.
            if (dy > 0) {
                presenter?.showSearchHistory()
            }
            // The cast assumes a LinearLayoutManager subclass; the fragment installs
            // PreventAutoScrollGridLayoutManager.
            val layoutManager = this.view.layoutManager as LinearLayoutManager
            // Example: with 20 items lastIndex is 19, and loadNextPage runs on every scroll event
            // while item 19 is the last visible one, so the presenter can get several calls for
            // one page.
            val position = layoutManager.findLastVisibleItemPosition()
            // With no adapter lastIndex is -1, which is also what an empty list gives, so
            // loadNextPage runs only when findLastVisibleItemPosition returns -1 too.
            val lastIndex = this.view.adapter?.itemCount?.minus(1) ?: -1
            if (lastIndex == position) {
                presenter?.loadNextPage()
            }
        }
    }

    override fun showLoadingIndicator() {
        binding?.root?.requestFocus()
    }

    /**
     * Closes the tablet advanced search panel; on phones it does nothing.
     */
    override fun closeAdvanceSearch() {

        // Nothing is popped while the fragment is detached or stopped.
        val activity = activity ?: return
        if (!started) return

        if (ResourceUtils.isTablet(activity)) {
            //如果已開啟進階搜尋功能，則pop出進階搜尋功能
            childFragmentManager.popBackStack(
                "advanceSearch",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Any back stack entry counts as an open advanced search: the child stack on tablets, the
     * activity's stack on phones.
     */
    fun hasAdvanceSearchOpen(): Boolean {

        val activity = activity ?: return false


        return when {
            ResourceUtils.isTablet(activity) -> childFragmentManager.backStackEntryCount > 0
            else -> activity.supportFragmentManager.backStackEntryCount > 0
        }
    }

    /**
     * The page view is tracked only while userVisibleHint is true. Its screen name joins
     * "Search_", the search type, "_" and the initial search value passed through notNullOrEmpty
     * and orFallback("no_keyword").
     */
    fun sendPageView() {
        userVisibleHint.ifTrueGet {
            AnalyticsHelper.trackScreen(
                this,
                "Search_" + initialData.searchType + "_" + initialData.initialSearchValue.notNullOrEmpty()
                    .orFallback("no_keyword")
            )
        }
    }

    /**
     * super.onAttach returns Unit, and run then sets the flag after it.
     */
    override fun onAttach(context: Context) = super.onAttach(context).run { attached = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialData = arguments?.getParcelable<StoreSearchFragmentInitialData>("initialData")!!
        sendPageView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_store_single_search, container, false)

        val storeManager = ManagerRegistry.storeManager
        // Without a context the tablet check falls back to the application context.
        val isTablet = ResourceUtils.isTablet(context ?: GlobalVariables.appContext)

        val presenter = StoreSingleSearchPresenterImpl(
            this,
            storeManager,
            isTablet,
            initialData)

        // The field is set before the binding block, because that block reads this.presenter for
        // the span lookup, the scroll listener and the binding variable.
        this.presenter = presenter
        adapter = SingleSearchAdapter(presenter)

        binding?.let { binding -> run {
            val presenter = this.presenter

            binding.searchRecyclerView.run {
                adapter = this@SearchFragment.adapter
                // With no item animator, the changes dispatched by updateItems show without
                // animation.
                itemAnimator = null

                val storeItemMargin = ResourceUtils.getDimension(R.dimen.store_item_margin)

                // spanWidth becomes the grid's span count, and GridSpanSizeLookup hands out shares
                // of it per position.
                val spanWidth = CellSizeConfig.instance.scaleWidthFromDisplayWidth(
                    CellSizeConfig.instance.storeCardBookCellWidth,
                    storeItemMargin * 2,
                    context)

                layoutManager = PreventAutoScrollGridLayoutManager(context, spanWidth).apply {
                    spanSizeLookup = GridSpanSizeLookup(spanWidth, presenter,this@SearchFragment)
                }

                addOnScrollListener(PageScrollListener(this, presenter,this@SearchFragment))
            }

            binding.presenter = presenter
            binding.advanceSearchTitle.text = AppResources.getString(R.string.advance_search)

            //進階搜尋點其他地方要關閉 fragment
            if (ResourceUtils.isTablet(GlobalVariables.appContext)) {
                // A touch on the list closes an open tablet advanced search panel. The listener
                // returns false, so the RecyclerView still handles the same touch for scrolling.
                binding.searchRecyclerView.setOnTouchListener(object : View.OnTouchListener{
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        if(hasAdvanceSearchOpen()) {
                            closeAdvanceSearch()
                        }
                        // performClick is called on the touched view before the touch is passed
                        // on.
                        v?.performClick()
                        return false
                    }
                })
              }
            }}

        // The presenter is told only after the binding and list are ready, because it can call
        // back into them through the view contract. It gets the current visibility hint.
        presenter?.onViewCreated(userVisibleHint)
        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is notified before super, while the view still exists.
        presenter?.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onDetach() {
        attached = false
        super.onDetach()
    }

    override fun onPause() {
        // Pausing and resuming go to buyBookView's queue through setPaused.
        setPaused(true)
        super.onPause()
    }

    override fun onResume() {
        setPaused(false)
        super.onResume()
        // disposeBookItems runs after super.onResume, so the book items are disposed each time the
        // fragment comes back to the foreground.
        presenter?.disposeBookItems()
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        started = false
        super.onStop()
    }

    /**
     * Focus is cleared from the search field first, then the cursor is moved to the end of its
     * text.
     */
    override fun clearSelection() {
        val hostActivity = activity
        ResourceUtils.clearFocus(hostActivity, binding?.searchEditText)

        binding?.searchEditText
            ?.let { it.setSelection(it.text.length) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Hint changes that arrive while the fragment is detached only update the base class.
        when {
            attached -> {
                presenter?.onVisibilityChanged(isVisibleToUser)
                sendPageView()
            }
        }
    }

    override val isEmpty get() = started

    override fun bindViewModel(viewModel: StoreSearchViewModel) {
        binding?.viewModel = viewModel
    }

    /**
     * The new items go through the adapter's diff, and the list jumps to the top when showGotoTop
     * is set.
     */
    override fun setItems(items: List<IBaseAdapterItemViewModel>, showGotoTop: Boolean) {
        adapter?.updateItems(items)

        when {
            showGotoTop -> binding?.searchRecyclerView?.scrollToPosition(0)
        }
    }

    override fun hideKeyboard() {
        ResourceUtils.hideKeyboard(activity)
    }

    override fun openAdvanceSearch(initialData: AdvanceSearchInitialData) {

        // 檢查進階搜尋視窗是否已開啟
        // 若是已開啟則return不再讓使用者點選進階搜尋
        if(hasAdvanceSearchOpen()) return

        // On tablets the panel replaces the content of advanceSearchTabletContainer and is added
        // under "advanceSearch", the name closeAdvanceSearch pops inclusively. On phones
        // hasAdvanceSearchOpen later checks the activity's back stack instead.
        activity?.let { activity ->
            if (ResourceUtils.isTablet(activity)) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.advanceSearchTabletContainer,
                        AdvanceSearchFragmentFactory.newInstance(initialData)
                    )
                    .addToBackStack("advanceSearch")
                    .commit()
            } else {
                navigateToAdvanceSearch(initialData)
            }
        }

    }

    override fun openBookDetail(data: BookDetailPair) {
        navigateToBookDetailSummary(data)
    }

    override fun scrollToItem(position: Int) {
        binding?.searchRecyclerView?.scrollToPosition(position)
    }

    /**
     * Gives buyBookView the fragment it works with; init calls this with the fragment itself.
     */
    fun attachFragment(fragment: Fragment) {
        buyBookView.setFragment(fragment)
    }

    /**
     * This member and the buy-book contract members after it forward unchanged to buyBookView,
     * except canGoBack, which always returns true.
     */
    override fun showEmptyState() = buyBookView.showEmptyState()

    override fun hideEmptyState() = buyBookView.hideEmptyState()

    override fun showRetry() = buyBookView.showRetry()

    override fun hideRetry() = buyBookView.hideRetry()

    override fun showBookList() = buyBookView.showBookList()

    override fun showPromoCodeNotFound() = buyBookView.showPromoCodeNotFound()

    override fun showFilters() = buyBookView.showFilters()

    override fun showLoginRequiredDialog() = buyBookView.showLoginRequiredDialog()

    override fun dismissPromptDialog() = buyBookView.dismissPromptDialog()

    override fun canGoBack(): Boolean = true

    override fun dismissFlexiblePriceDialog() = buyBookView.dismissFlexiblePriceDialog()

    override fun dismissAlertDialog() = buyBookView.dismissAlertDialog()

    override fun showLoadingDialog() = buyBookView.showLoadingDialog()

    override fun showBookNotFound() = buyBookView.showBookNotFound()

    override fun showBundlePlanNotFound() = buyBookView.showBundlePlanNotFound()

    override fun openReader(bookId: Int, type: ContentFormat) =
        buyBookView.openReader(bookId, type)

    override fun showHeader(viewModel: BookBuyViewModel) =
        buyBookView.showHeader(viewModel)

    override fun showAlreadyHaveSomeInPackageDialog(onConfirmed: () -> Unit) = buyBookView.showAlreadyHaveSomeInPackageDialog(onConfirmed)

    override fun showCannotOpenBookDialog(book: Book, item: ScreenContract) =
        buyBookView.showCannotOpenBookDialog(book, item)

    override fun showExtendSubscription(
        book: Book,
        subscription: BookSubscription,
        subsIndex: Int,
        issueLeft: Int
    ) = buyBookView.showExtendSubscription(book, subscription, subsIndex, issueLeft)

    override fun showSubscriptionPackage(book: Book, owned: Boolean, subscription: BookSubscription) =
        buyBookView.showSubscriptionPackage(book, owned, subscription)

    override fun showItemFlags(book: Book, online: Boolean, hasLicense: Boolean) =
        buyBookView.showItemFlags(book, online, hasLicense)

    override fun setAdapter(adapter: BindableRecyclerViewAdapter) =
        buyBookView.setAdapter(adapter)

    override fun showMessageAndOpenBook(
        title: String,
        message: String,
        book: Book?,
        callback: ScreenContract?
    ) = buyBookView.showMessageAndOpenBook(title, message, book, callback)

    override fun showFlashSaleOutDialog(
        items: List<IBaseAdapterItemWithDiffCallback>,
        price: Double,
        onConfirmed: (() -> Unit)?
    ) = buyBookView.showFlashSaleOutDialog(items, price, onConfirmed)

    override fun showSimilarBookDialog(
        items: List<PagerEntry>,
        onConfirmed: () -> Unit
    ) = buyBookView.showSimilarBookDialog(items, onConfirmed)

    override fun showReadFormatDialog(book: Book, item: ScreenContract) =
        buyBookView.showReadFormatDialog(book, item)

    override fun showAlert(title: String, directUrl: String) =
        buyBookView.showAlert(title, directUrl)

    override fun showBooks(bookList: List<Book>, append: Boolean, showGotoTop: Boolean) =
        buyBookView.showBooks(bookList, append, showGotoTop)

    override fun showMobileDataWarning(book: Book, adapterItem: ScreenContract) =
        buyBookView.showMobileDataWarning(book, adapterItem)

    override fun hideProgress() = buyBookView.hideProgress()

    override fun setRefreshing(userVisibleHint: Boolean) =
        buyBookView.setRefreshing(userVisibleHint)

    override fun showProgress() = buyBookView.showProgress()

    override fun showKeyboard() = buyBookView.showKeyboard()

    override fun openBook(book: Book) = buyBookView.openBook(book)

    override fun showSubscriptionNotFound() = buyBookView.showSubscriptionNotFound()

    override fun dismissSubscriptionDialog() = buyBookView.dismissSubscriptionDialog()

    override fun openCheckoutPage() = buyBookView.openCheckoutPage()

    override fun onBackPressed() = buyBookView.onBackPressed()

    override fun dismissLoadingDialog() = buyBookView.dismissLoadingDialog()

    override fun onInvalidToken() = buyBookView.onInvalidToken()

    override fun openMyCart() = buyBookView.openMyCart()

    override fun showNotInBundleAlert(bundleName: String) = buyBookView.showNotInBundleAlert(bundleName)

    override fun notifyLogoutSuccess(manual: Boolean) = buyBookView.notifyLogoutSuccess(manual)

    override fun showMenu() = buyBookView.showMenu()

    override fun dismissDialog() = buyBookView.dismissDialog()

    override fun showBuffetNotFound() = buyBookView.showBuffetNotFound()

    override fun showNoFreeBookError() = buyBookView.showNoFreeBookError()

    /**
     * Forwarded to buyBookView.setQueuePaused: true from onPause, false from onResume.
     */
    fun setPaused(paused: Boolean) = buyBookView.setQueuePaused(paused)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this declaration
     * has to stay above the init block. Otherwise attachFragment would read buyBookView before it
     * is assigned.
     */
    private val buyBookView = BuyBookView()

    init {
        attachFragment(this)
    }

}

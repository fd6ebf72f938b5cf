/*
 * Shows tag-based store search results in a grid, delegating loading, paging and filtering to a
 * presenter and pushing results into a view model whose item list the adapter mirrors. newInstance
 * puts the initial data in the arguments, and onCreate reads it back. The lazy presenter and
 * adapter need that data, so touching them before onCreate fails on the unset lateinit.
 * onViewCreated loads category groups and sets up the list; the presenter then calls back through
 * the view methods. The started flag, kept by onStart and onStop, gates the event-bus handlers and
 * the back-stack pops.
 */
package com.belroto.meb.search.searchtag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.search.PreventAutoScrollGridLayoutManager
import com.belroto.meb.search.StoreSearchFragmentInitialData
import com.belroto.meb.search.StoreSearchResultViewImpl
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData
import com.belroto.meb.search.searchtag.presenter.IStoreSearchTagPresenter
import com.belroto.meb.search.searchtag.presenter.StoreSearchTagPresenterImpl
import org.greenrobot.eventbus.Subscribe
import unnamed.AdvanceSearchCategoryGroupsFragment
import unnamed.AnalyticsHelper
import unnamed.BookDetailPair
import unnamed.BookListItem
import unnamed.CategoryGroupSelectChangedEvent
import unnamed.CellSizeConfig
import unnamed.FragmentStoreSearchTagBinding
import unnamed.GlobalVariables
import unnamed.ResourceUtils
import unnamed.SearchEvent
import unnamed.TagItem
import unnamed.ifTrueGet
import unnamed.navigateToAdvanceSearchCategoryGroups
import unnamed.navigateToBookDetailSummary
import unnamed.orFallback
import unnamed.subscribeBus
import unnamed.unsubscribeBus
import unnamed.StoreSearchTagView
import unnamed.StoreSearchTagViewModel
import java.util.HashMap

class StoreSearchTagFragment : StoreSearchResultViewImpl(), StoreSearchTagView {

    companion object {
        /**
         * Stores the data under "initialData", the key onCreate reads with !!, so an instance
         * built without this method crashes in onCreate.
         */
        fun newInstance(initialData: StoreSearchFragmentInitialData): StoreSearchTagFragment {
            val bundle = Bundle()
            bundle.putParcelable("initialData", initialData)
            val fragment = StoreSearchTagFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var initialData: StoreSearchFragmentInitialData
    lateinit var binding: FragmentStoreSearchTagBinding

    override val viewModel: StoreSearchTagViewModel by lazy {
        StoreSearchTagViewModel()
    }

    /**
     * Built on first access with this fragment as its view and the initial data from onCreate.
     */
    val presenter: IStoreSearchTagPresenter by lazy {
        StoreSearchTagPresenterImpl(this, initialData)
    }

    /**
     * Shares the view model's item list and the presenter, so both must be usable when the adapter
     * is first touched.
     */
    override val adapter: SearchTagRecyclerViewAdapter by lazy {
        SearchTagRecyclerViewAdapter(viewModel.item, presenter)
    }

    /**
     * True only between onStart and onStop; bus events and tablet pops are ignored outside that
     * window.
     */
    private var started = false
    /**
     * True only between onViewCreated and onDestroyView, so visibility changes track the screen
     * only once a view exists.
     */
    private var viewCreated = false

    override fun setRefreshing(isRefreshing: Boolean) {
        viewModel.setRefreshing(isRefreshing)
    }

    override fun hideProgress() {
        viewModel.hideProgress()
    }

    override fun onBooksLoaded() {
        // Hands the view model a copy of the presenter's items, plus whether more pages remain.
        viewModel.updateItem(presenter.getItems().toList(), presenter.hasMorePages())
    }

    override fun showSearchTagView(editText: View) {
        ResourceUtils.hideKeyboard(activity, editText)
    }

    override fun showTagLimitReached() {
        ResourceUtils.showAlertDialog(
                resources.getString(R.string.error),
                resources.getString(R.string.limit_search_tag_count_msg),
                "Ok",
                null,
                true,
                activity,
                null
        )
    }

    override fun showBookDetail(data: BookDetailPair) {
        navigateToBookDetailSummary(data)
    }

    override fun showPromotions(mapData: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>) {
        viewModel.showPromotionBooks(mapData)
    }

    override fun showAdvanceFilter(data: AdvanceSearchCategoryGroupsInitialData) {
        // Any back-stack entry counts as the filter already being open, so repeated taps never
        // stack a second screen.
        if (isAdvanceSearchShowing()) return

        ResourceUtils.dismissKeyboard(activity)
        val act = activity ?: return

        if (ResourceUtils.isTablet(act)) {
            val fm = childFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(R.id.advanceSearchTabletContainer, AdvanceSearchCategoryGroupsFragment.newInstance(data))
            // Named "advanceSearch" so popAdvanceSearch can remove it inclusively by that name.
            ft.addToBackStack("advanceSearch")
            ft.commit()
        } else {
            navigateToAdvanceSearchCategoryGroups(data)
        }
    }

    override fun hideSearchError() {
        viewModel.hideLoadingCell()
    }

    /**
     * Makes the invalid-tag dialog appear at most once per fragment instance.
     */
    private var tagWarningShown = false

    override fun refreshTags() {
        if (tagWarningShown) return
        tagWarningShown = true

        ResourceUtils.showAlertDialog(
                null,
                resources.getString(R.string.invalid_search_tag),
                "Ok",
                null,
                false,
                activity,
                null
        )
    }

    override fun showSearchError() {
        // Puts the list into tap-to-retry mode, which also stops the scroll listener from loading
        // further pages.
        viewModel.showTapToRetry(presenter.getItems())
    }

    override fun showLoading() {
        viewModel.updateLoadingCell()
    }

    override fun showEmptyState() {
        viewModel.isEmptyItem().set(true)
    }

    override fun selectTab(itemPosition: Int) {
        binding.recyclerView.scrollToPosition(itemPosition)
    }

    private fun isAdvanceSearchShowing(): Boolean {
        val act = activity ?: return false
        // Tablets host the filter in the child manager, while phones push it onto the activity's
        // manager, so each checks its own back stack.
        val fm = if (ResourceUtils.isTablet(act)) childFragmentManager else activity?.supportFragmentManager ?: return false

        return fm.backStackEntryCount > 0
    }

    fun popAdvanceSearch() {
        val act = activity ?: return
        // Acts only on tablets and while started; the phone path goes through
        // popAdvanceSearchFromActivity.
        if (!started) return

        if (ResourceUtils.isTablet(act)) {
            childFragmentManager.popBackStack("advanceSearch", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun popAdvanceSearchFromActivity() {
        val act = activity ?: return
        val fm = act.supportFragmentManager
        fm.popBackStack("advanceSearch", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun loadInitialPage() {
        presenter.loadCategoryGroups()
    }

    fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        // Used as the grid's column count, derived from the card width and twice the item margin
        // against the display width.
        val totalSpan = CellSizeConfig.instance.scaleWidthFromDisplayWidth(
                CellSizeConfig.instance.storeCardBookCellWidth,
                ResourceUtils.getDimensionPx(R.dimen.store_item_margin).toFloat() * 2,
                recyclerView.context
        )
        val context: Context = recyclerView.context
        val layoutManager = PreventAutoScrollGridLayoutManager(context, totalSpan)
        // Books take one column, while every other row type spans the full width; with totalSpan
        // 3, a loading cell fills a whole row and three books share one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (viewModel.item[position] is BookListItem) {
                    1
                } else {
                    totalSpan
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val count = recyclerView.adapter?.itemCount ?: 0
                // Loads the next page when the second-to-last item becomes the last visible one;
                // with 20 items that is position 18. Only exact equality triggers.
                if (count - 2 == lastVisibleItemPosition) {
                    // While the retry cell is showing, scrolling must not start another search;
                    // the user retries by tapping.
                    if (!viewModel.isTapToRetry().get()) {
                        presenter.searchBooks()
                    }
                }
            }
        })
        if (ResourceUtils.isTablet(GlobalVariables.appContext)) {
            // On tablets, touching the list closes an open filter panel. Returning false lets the
            // list still handle the touch and scroll.
            binding.recyclerView.setOnTouchListener { v, event ->
                if (isAdvanceSearchShowing()) {
                    popAdvanceSearch()
                }
                v?.performClick()
                false
            }
        }

        viewModel.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // the item list changed
                if (propertyId == 1) {
                    // The adapter receives its own copy of the list, not the live view-model list.
                    adapter.updateItems(viewModel.item.toList())
                }
            }
        })
    }

    @Subscribe
    fun onCategoryGroupSelectChanged(event: CategoryGroupSelectChangedEvent) {
        // Events arriving while stopped are dropped, not queued.
        if (!started) return
        presenter.applyFilter(event)
    }

    @Subscribe
    fun onClickSearchFromCategoriesGroups(event: SearchEvent) {
        if (!started) return
        // Only searches from the "tag" tab apply here. Both the phone and tablet filter screens
        // are closed before a fresh search is run with true.
        if ("tag" == event.tabName) {
            popAdvanceSearchFromActivity()
            popAdvanceSearch()
            presenter.searchBooks(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null argument throws here, so the fragment cannot start without its initial
        // data.
        initialData = arguments?.getParcelable<StoreSearchFragmentInitialData>("initialData")!!

        // This track call fires only if the fragment is already marked visible to the user.
        trackSearchTagEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_tag, container, false)
        binding.presenter = presenter
        binding.viewModel = viewModel
        bind(activity, presenter)
        // Subscribing here and unsubscribing in onDestroyView limits bus events to the lifetime of
        // the view.
        subscribeBus()
        return binding.rootLayout
    }

    override fun onDestroyView() {
        unbind()
        presenter.onDestroy()
        unsubscribeBus()
        viewCreated = false
        super.onDestroyView()
    }

    override fun onPause() {
        setFlagFor(true)
        super.onPause()
    }

    override fun onResume() {
        setFlagFor(false)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        started = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set first so visibility callbacks during setup already see the view as created.
        viewCreated = true
        super.onViewCreated(view, savedInstanceState)
        loadInitialPage()
        setupRecyclerView()
    }

    override fun resetView() = onBooksLoaded()

    override fun setFilterChanged(changed: Boolean) = viewModel.filterChanged.set(changed)

    override fun onTagsLoaded() {
        // The value is read as "id_name"; for example, "42_Fantasy" selects TagItem(42,
        // "Fantasy").
        val initialSearchValue = initialData.initialSearchValue
        if (initialSearchValue != null && initialSearchValue.isNotEmpty()) {
            // A non-numeric prefix throws NumberFormatException. Without "_", both substring calls
            // return the whole string, so "42" gives id 42 and name "42".
            var itemId = Integer.parseInt(initialData.initialSearchValue.substringBefore("_"))
            val itemName = initialData.initialSearchValue.substringAfter("_")
            presenter.onSearchTagSelected(TagItem(itemId, itemName))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            ResourceUtils.dismissKeyboard(activity)
        }
        // The hint is updated before tracking, so trackSearchTagEvent reads the new visibility.
        super.setUserVisibleHint(isVisibleToUser)
        viewCreated.ifTrueGet {
            trackSearchTagEvent()
        }
    }

    private fun trackSearchTagEvent() {
        userVisibleHint.ifTrueGet {
            AnalyticsHelper.trackScreen(this,
                    "Search_Tag_" + initialData.initialSearchValue.takeIf { it.isNotEmpty() }.orFallback("no_keyword"))
        }
    }
}

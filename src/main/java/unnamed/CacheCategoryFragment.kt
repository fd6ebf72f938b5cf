/*
 * Shows one store cache category as a tabbed pager with a toolbar carrying a cart badge and a
 * presenter. newInstance packs the settings into the fragment arguments, and onCreateView reads
 * them back, falling back to defaults for missing ones. onCreateView also builds the pager adapter
 * and badge model, which setupContent and setupToolBar then attach to their views. The bus
 * subscription opened in onCreateView keeps the badge count in step with the cart until
 * onDestroyView unsubscribes and clears the app bar.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.storecategory.presenter.CacheCategoryAppBarPresenter
import org.greenrobot.eventbus.Subscribe

class CacheCategoryFragment : TabFragment(), PageCallbacks {

    private lateinit var contentBinding: ViewPagerBinding
    private var pagerAdapter: BookRankingPagerAdapter? = null
    private lateinit var toolBarBinding: ToolbarStoreBinding
    private lateinit var badgeViewModel: CountBadgeItem
    /**
     * Stays false when the argument is missing, since getBoolean returns false for an absent key.
     */
    private var inBundle = false
    private var tagId: String? = null
    private var presenter: AppBarPresenterListener = CacheCategoryAppBarPresenter()
    private var pageName: String = ""
    /**
     * These defaults match the fallbacks in onCreateView, so a fragment built without arguments
     * behaves the same as one missing every key.
     */
    private var listType: StoreCacheType = StoreCacheType.NEW_ENTRY
    private var cacheValue: CacheValue = CacheValue.all
    private var pageCache: PageCacheType = PageCacheType.ALL
    private var condition: CacheCondition = CacheCondition.NEW
    private var bookType = ContentType.BOOK

    private fun createPagerAdapter() {
        // Stays null until onCreateView calls this, and every argument it receives must already
        // have been read from the bundle.
        pagerAdapter = BookRankingPagerAdapter(childFragmentManager, cacheValue, pageCache, inBundle, condition,bookType,tagId)
    }

    override fun setupContent(inflater: LayoutInflater, container: ViewGroup) {
        contentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager_content, container, false)
        // With a null adapter the pager is left without one, but the tabs are still wired to it
        // below.
        pagerAdapter?.let {
            contentBinding.viewPager.apply {
                // Keeps up to six pages on each side of the current tab alive instead of
                // recreating them on each swipe.
                offscreenPageLimit = 6
                adapter = it
            }
        }
        tabLayout.setupWithViewPager(contentBinding.viewPager)
        // indexOf gives -1 when listType is not among the tabs, for example tabs [A, B] with
        // listType C, and the next line turns that into page 0; a null adapter also yields 0.
        val index = pagerAdapter?.tabTypes?.indexOf(listType) ?: 0
        contentBinding.viewPager.setCurrentItem(if (index < 0) 0 else index, true)
        container.addView(contentBinding.root)
    }

    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {
        toolBarBinding = DataBindingUtil.inflate(inflater, R.layout.toolbar_store_main, container, false)
        // badgeViewModel is lateinit, so this throws if it runs before onCreateView assigns it.
        toolBarBinding.viewModel = badgeViewModel
        toolBarBinding.presenter = presenter
        container.addView(toolBarBinding.root)
    }

    @Subscribe
    fun onUpdateCartEvent(event: CartChangedEvent) {
        // Recounts from the whole cart rather than adjusting by the event, so a missed event is
        // corrected by the next one.
        badgeViewModel.setCount(ManagerRegistry.shoppingCart.cartItems().size)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // With no arguments at all, every field keeps its declared default.
        arguments?.let {
            cacheValue = it.getParcelable(CacheCategoryFragment.EXTRA_CACHE) ?: CacheValue.all
            listType = it.getSerializable(CacheCategoryFragment.EXTRA_TYPE) as? StoreCacheType ?: StoreCacheType.NEW_ENTRY
            pageCache = it.getSerializable(CacheCategoryFragment.EXTRA_PAGE_CACHE) as? PageCacheType ?: PageCacheType.ALL
            pageName = it.getString(CacheCategoryFragment.EXTRA_PAGE_NAME) ?: ""
            inBundle = it.getBoolean(CacheCategoryFragment.EXTRA_IN_BUNDLE)
            condition = it.getSerializable(CacheCategoryFragment.EXTRA_CONDITION) as? CacheCondition ?: CacheCondition.NEW
            bookType = it.getSerializable(CacheCategoryFragment.EXTRA_BOOK_TYPE) as? ContentType ?: ContentType.BOOK
            // No fallback here, so tagId stays null when absent and the adapter receives null.
            tagId = it.getString(CacheCategoryFragment.EXTRA_TAGID)
        }
        (parentFragment as? ITitleWithOptionMenuToolBarFragment)?.apply {
            setTitle(pageName)
            setLoading(true)
        }
        UiThreadBus.initialize()
        // The adapter and badge model are created before super.onCreateView because setupContent
        // and setupToolBar read them.
        createPagerAdapter()
        badgeViewModel = CountBadgeItem(ManagerRegistry.shoppingCart.cartItems().size, pageName, true)
        subscribeBus(this)
        return super.onCreateView(inflater, group, bundle)
    }

    override fun onDestroyView() {
        presenter.clearAppBar()
        // Ends the subscription from onCreateView so cart events stop reaching a fragment whose
        // view is gone.
        unsubscribeBus(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        presenter.updateAppBar(this)
    }

    override fun openCart() {
        navigateToMyCart(this)
    }

    override fun openSearch() {
        // Carries the bundle flag into search, so search opened from a bundle page starts in
        // bundle mode.
        navigateToSearchPage(this, StoreSearchInitialData(isBundle = inBundle))
    }

    override fun onDismiss() {
        navigateBack(this)
    }

    override fun canGoBack() = true

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CACHE = "cache_value"
        private const val EXTRA_PAGE_NAME = "page_name"
        private const val EXTRA_PAGE_CACHE = "page_cache"
        private const val EXTRA_CONDITION = "condition"
        private const val EXTRA_IN_BUNDLE = "inbundle"
        private const val EXTRA_BOOK_TYPE = "book_type"
        private const val EXTRA_TAGID = "tag_id"

        /**
         * The keys written here are the ones onCreateView reads, so adding an argument means
         * changing both places.
         */
        fun newInstance(
            type: StoreCacheType,
            cacheValue: CacheValue,
            pageCache: PageCacheType,
            pageName: String,
            inBundle: Boolean,
            bookType: ContentType,
            condition: CacheCondition,
            tagId: String?
        ): CacheCategoryFragment =
            CacheCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CacheCategoryFragment.EXTRA_CACHE, cacheValue)
                    putSerializable(CacheCategoryFragment.EXTRA_TYPE, type)
                    putSerializable(CacheCategoryFragment.EXTRA_PAGE_CACHE, pageCache)
                    putSerializable(CacheCategoryFragment.EXTRA_CONDITION, condition)
                    putSerializable(CacheCategoryFragment.EXTRA_BOOK_TYPE, bookType)
                    putString(CacheCategoryFragment.EXTRA_PAGE_NAME, pageName)
                    putBoolean(CacheCategoryFragment.EXTRA_IN_BUNDLE, inBundle)
                    putString(CacheCategoryFragment.EXTRA_TAGID, tagId)
                }
            }
    }
}

typealias ITitleWithOptionMenuToolBarFragment = ToolbarView

/**
 * The app's event bus on the main thread; initialize makes sure the default bus exists before the
 * first subscriber registers.
 */
object UiThreadBus {
    fun initialize() {
        BusProvider.getDefault()
    }
}

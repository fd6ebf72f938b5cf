package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.mainstore.presenter.StoreMainPresenterImpl
import org.greenrobot.eventbus.Subscribe

/**
 * Root of the Store tab: the store toolbar with its cart badge and search button, and a pager with
 * one page per store tab.
 */
class StoreMainFragment : TabFragment(), PageCallbacks {

    private lateinit var toolBarBinding: ToolbarStoreBinding
    private lateinit var contentBinding: ViewPagerBinding
    private lateinit var badge: CountBadgeItem
    private val presenter = StoreMainPresenterImpl(this)
    private var pagerAdapter: StoreTabPagerAdapter? = null

    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {
        toolBarBinding = DataBindingUtil.inflate(inflater, R.layout.toolbar_store_main, container, false)
        toolBarBinding.viewModel = badge
        toolBarBinding.presenter = presenter
        container.addView(toolBarBinding.root)
    }

    override fun setupContent(inflater: LayoutInflater, container: ViewGroup) {
        contentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager_content, container, false)
        contentBinding.viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(contentBinding.viewPager)
        container.addView(contentBinding.root)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        pagerAdapter = StoreTabPagerAdapter(childFragmentManager, tag)
        badge = CountBadgeItem(ManagerRegistry.shoppingCart.cartItems().size, StringResources.getString(R.string.store_main_title), false)
        subscribeBus(this)
        return super.onCreateView(inflater, group, bundle)
    }

    @Subscribe
    fun onUpdateCartEvent(event: CartChangedEvent) {
        badge.setCount(ManagerRegistry.shoppingCart.cartItems().size)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        unsubscribeBus(this)
        super.onDestroyView()
    }

    override fun openCart() {
        navigateToMyCart()
    }

    override fun openSearch() {
        navigateToSearchPage(StoreSearchInitialData(isBundle = false))
    }

    override fun onDismiss() {
        navigateBack()
    }

    override fun canGoBack() = true

    companion object {
        fun newInstance(): StoreMainFragment = StoreMainFragment()
    }
}

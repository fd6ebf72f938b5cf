/*
 * Runs the buffet store tab. initData builds a BuffetPresenterImpl, a BuffetViewModel over it and
 * a BuffetPresenterBinder adapter, then starts loading. initLayout attaches the adapter and
 * pull-to-refresh. The presenter reports back through the BookListView methods, which mostly
 * forward to the view model. Each property change on the view model pushes its item list into the
 * adapter through a diff. Event-bus subscribers act only once both setup flags are set.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.store.mainstore.NewStoreTotalTabFragment
import com.belroto.meb.store.mainstore.buffet.BuffetPresenterImpl
import com.belroto.meb.store.mainstore.buffet.IBuffetPresenter
import com.belroto.meb.store.mainstore.buffet.name
import org.greenrobot.eventbus.Subscribe

class BuffetFragment : NewStoreTotalTabFragment(), BookListView {

    /**
     * The presenter is created before the view model, binding, adapter and load call, since each
     * of them takes it. The view model exists only if the presenter casts to IBuffetPresenter.
     */
    override fun initData() {
        binding?.viewModel = viewModel
        storeType = StoreTabType.BUFFET_TYPE
        viewModel.isLoading.set(true)
        viewModel.isShowTitle.set(false)

        cacheType = Bootstrap.getCacheType()
        arguments?.let {
            handleString(it.getString("parenttag"))
        }

        presenter = BuffetPresenterImpl(this)
        (presenter as? IBuffetPresenter)?.let {
            contentViewModel = BuffetViewModel(it)
        }
        binding?.presenter = presenter
        buyBookPresenter = presenter
        adapter = BuffetPresenterBinder(presenter = presenter)
        presenter?.loadData(false)

        contentViewModel?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // If the view model is null, an empty list is diffed in, so the adapter ends up
                // with no items.
                adapter!!.updateItemWithDiffCallback(contentViewModel?.itemList ?: emptyList())
            }
        })
        isDataLoaded = true
    }

    /** The tag of the fragment that holds this tab, as newInstance was given it. */
    var parentTag: String? = null
        private set

    private fun handleString(tag: String?) {
        parentTag = tag
    }

    override fun initLayout() {
        contentViewModel?.initItem()
        binding?.recyclerView?.adapter = adapter

        // Converts 200 dp to pixels for the pull distance. At density 2.0 this is 400 px.
        binding?.swipeRefreshLayout?.setDistanceToTriggerSync((200 * resources.displayMetrics.density).toInt())
        // A pull reloads through the presenter and then clears the view model's data.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            presenter?.reload()
            contentViewModel?.resetData()
        }
        isLayoutReady = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        attachFragment(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false)
        // The setup steps run here only when their flags are already set. Both flags are set at
        // the end of the matching method.
        if (isDataLoaded) {
            initData()
        }
        if (isLayoutReady) {
            initLayout()
        }
        // Registers this fragment for the @Subscribe handlers below.
        subscribeBus(this)
        return binding!!.root
    }

    companion object Factory {
        fun newInstance(parentTag: String?): BuffetFragment {
            val fragment = BuffetFragment()
            val bundle = Bundle()
            // A null tag leaves the bundle empty, so handleString later stores null.
            parentTag?.let { bundle.putString("parenttag", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        (presenter as? IBuffetPresenter)?.onRetry()
        super.onResume()
    }

    @Subscribe
    fun refreshBuffet(event: StoreTypeHolder) {
        // Reloads when the event names this tab or names UNKNOWN. Events that arrive before both
        // setup steps have finished are ignored.
        if (isDataLoaded && isLayoutReady && (event.storeType == storeType
                || event.storeType == StoreTabType.UNKNOWN)
        ) {
            (presenter as? BuffetPresenterImpl)?.reload()
        }
    }

    @Subscribe
    override fun refreshShortcut(event: ShortcutEvent) {
        // Unlike refreshBuffet, only an exact store type match reloads shortcuts.
        if (isDataLoaded && isLayoutReady && event.storeType == storeType) {
            presenter?.loadShortcuts()
        }
    }

    override fun showItems(bundles: List<BundleInfo>, view: View) {
        // Each bundle's name becomes one choice, in list order.
        val dialogBuilder = SingleChoiceDialog.Builder<String>(context!!)
            .apply {
                bundles.forEach {
                    addItem(SingleChoiceDialog.ChoiceItem(it.name))
                }
            }
        val dialog = dialogBuilder.build()

        dialog.setListener(object : SingleChoiceDialog.OnItemSelectedListener<String> {
            // The selected position is looked up in the store manager's storeList.
            override fun onItemSelected(selectPos: Int, storeName: String) {
                (presenter as? IBuffetPresenter)?.showBuffetDetail(ManagerRegistry.getStoreManager().storeList[selectPos])
            }
        })
        dialog.setFixedWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show(view)
    }

    override fun showSections(books: List<Book>?, isSwipe: Boolean, bookType: ViewType) {
        (contentViewModel as? BuffetViewModel)?.showSections(books, isSwipe = isSwipe, bookType = bookType)
    }

    override fun showStatus(bookType: ViewType) {
        (contentViewModel as? BuffetViewModel)?.showStatus(bookType)
    }

    override fun resetView() {
        contentViewModel?.resetData(true)
    }

    override fun stopRefreshing() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Passes the flag straight to resetData. resetView makes the same call with true.
     */
    override fun setLoading(isLoading: Boolean) {
        contentViewModel?.resetData(isLoading)
    }

    override fun openCacheList(
        cacheValue: CacheValue,
        pageCache: PageCacheType,
        pageName: String,
        newUrl: String?
    ) {
        navigateToPopularCategoryPage(this, pageName, cacheValue, pageCache)
    }

    override fun showDialog(itemLink: Boolean, expireDateLable: String, posOffset: Int, currentName: String, showTab: Boolean) {
        (contentViewModel as? BuffetViewModel)?.showDialog(itemLink, expireDateLable, posOffset, currentName, showTab)
    }
}

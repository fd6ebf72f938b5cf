/*
 * Fragment that lists the shortcuts of one category group, configured from its launch arguments.
 * onCreateView reads the arguments and wires the presenter, adapter and view model into the
 * binding. It then registers for item updates and starts the load. Each item-model change
 * refreshes the list by diff and clears loading. Taps go through openShortcut to one of three
 * navigation targets.
 */
package unnamed
import androidx.databinding.DataBindingUtil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.store.shortcut.seeallshortcut.ISeeAllShortcutPresenter
import com.belroto.meb.store.shortcut.seeallshortcut.SeeAllShortcutPresenterImpl
import com.belroto.meb.view.BindableRecyclerViewAdapter
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe

class SeeAllShortcutFragment : Fragment(), SeeAllShortcutView {

    private var categoryGroupId: CategoryGroupId = CategoryGroupId.of()
    private var categoryId: Int? = null
    private var isChild: Boolean = false
    private var targetId: Int = -1
    private var pageName = ""
    private var inBundle = false

    var presenter: ISeeAllShortcutPresenter? = null
    var binding: FragmentSeeAllShortcutBinding? = null
    var adapter: BindableRecyclerViewAdapter? = null
    var viewModel: SeeAllShortcutViewModel? = null

    companion object {
        /**
         * Packs the launch values into arguments under the keys onCreateView reads back; a null
         * targetId is stored as -1.
         */
        fun newInstance(
            pageName: String,
            categoryGroupId: CategoryGroupId,
            currentEditCategoryId: Int?,
            isSubCategory: Boolean,
            targetId: Int?,
            inBundle: Boolean
        ): SeeAllShortcutFragment {
            return SeeAllShortcutFragment().apply {
                arguments = Bundle().apply {
                    putInt("category_group_id", categoryGroupId.id)
                    // -2 marks "no category being edited"
                    putInt("current_edit_category_id", currentEditCategoryId ?: -2)
                    putBoolean("is_child", isSubCategory)
                    putBoolean("in_bundle", inBundle)
                    putInt("target_id", targetId ?: -1)
                    putString("page_name", pageName)
                }
            }
        }
    }

    override fun showEmptyContent() {
        viewModel?.isContentEmpty?.set(true)
    }

    override fun clearSearchText() {
        viewModel?.query?.set("")
    }

    fun initData() {
        // The callback is registered before loadData, so an item-model change raised during the
        // load is not missed.
        presenter?.getItemViewModel()?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                presenter?.getItemViewModel()?.let {model ->
                    model.itemList?.let {
                        adapter?.updateItemWithDiffCallback(it)
                    }
                }
                viewModel?.isLoading?.set(false)

                // Waits 100 ms after handing the list to the adapter, then scrolls to the top; the
                // binding is read at that moment, so a null binding skips the scroll.
                CoroutineScopes.shared.launchTask {
                    delay(100)
                    binding?.rv?.scrollToPosition(0)
                }
            }
        })

        presenter?.loadData()
    }

    fun setupRecyclerView() {
        // Both casts assume the parent fragment implements ITitleWithOptionMenuToolBarFragment and
        // throw otherwise; a blank page name falls back to the generic all-category title.
        val toolbarView = parentFragment as ITitleWithOptionMenuToolBarFragment
        val name = if (pageName.isBlank()) {
            getString(R.string.all_category_page_name)
        } else pageName
        toolbarView.setTitle(name)
        (parentFragment as ITitleWithOptionMenuToolBarFragment).setLoading(true)
        binding?.rv?.run {
            adapter = this@SeeAllShortcutFragment.adapter
            // A null animator turns off change animations for the diff updates applied in
            // initData.
            itemAnimator = null
        }
    }

    /**
     * Example: in group 24, a tapped value V opens the CODE_148 page with V as its condition.
     * Elsewhere, a sub-category opens another see-all list with this fragment's categoryId. Any
     * other shortcut opens a single cache page inside a bundle, or a category page otherwise.
     */
    override fun openShortcut(
        cacheValue: CacheValue,
        shortcutName: String,
        isSubCategory: Boolean,
        shortcutId: Int
    ) {
        // The page group always opens the CODE_148 cache by category group id and passes the
        // tapped value only as conditionValue.
        if (categoryGroupId.id == CategoryGroupId.GROUP_24.id) {
            navigateToCacheCategoryPage(
                shortcutName,
                CacheValue.code148,
                PageCacheType.CATEGORY_GROUP_ID,
                conditionValue = cacheValue.value
            )
        } else if (isSubCategory) {
            navigateToSeeAllShortcut(
                this,
                shortcutName,
                categoryGroupId,
                categoryId,
                isSubCategory,
                shortcutId,
                inBundle
            )
        } else {
            if (inBundle) navigateToSingleCachePage(
                this,
                shortcutName,
                cacheValue,
                PageCacheType.CATEGORY_ID
            )
            else
                navigateToCacheCategoryPage(
                    shortcutName,
                    cacheValue,
                    PageCacheType.CATEGORY_ID
                )
        }
    }

    /**
     * showLoading and showError set the same two flags in opposite directions.
     */
    override fun showLoading() {
        viewModel?.isLoading?.set(true)
        viewModel?.tapToRetryViewModel?.isShowing?.set(false)
    }

    override fun showError() {
        viewModel?.isLoading?.set(false)
        viewModel?.tapToRetryViewModel?.isShowing?.set(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unsubscribe in onDestroyView, so each view creation registers once.
        Bus.subscribe(this)
        // Bundle.getInt returns 0 for a missing key, so the -1 fallbacks apply only when arguments
        // itself is null.
        categoryGroupId = CategoryGroupId(arguments?.getInt("category_group_id") ?: -1)
        categoryId = arguments?.getInt("current_edit_category_id")
        isChild = arguments?.getBoolean("is_child") ?: false
        targetId = arguments?.getInt("target_id") ?: -1
        pageName = arguments?.getString("page_name") ?: ""
        inBundle = arguments?.getBoolean("in_bundle") ?: false
        // Turns the -2 sentinel from newInstance back into null; missing arguments already leave
        // categoryId null.
        if(categoryId == -2)
            categoryId = null

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_all_shortcut, container, false)
        // The presenter must be built first, because the adapter (which casts it to the impl type)
        // and the view model both take it.
        presenter = SeeAllShortcutPresenterImpl(this, categoryGroupId, isChild, targetId, categoryId)
        adapter = BindableRecyclerViewAdapter(presenter = presenter as SeeAllShortcutPresenterImpl)
        viewModel = SeeAllShortcutViewModel(presenter)

        binding?.viewModel = viewModel
        binding?.presenter = presenter

        viewModel?.isLoading?.set(true)

        initData()
        setupRecyclerView()

        return binding!!.root
    }

    override fun onDestroyView() {
        Bus.unsubscribe(this)
        super.onDestroyView()
    }

    @Subscribe
    fun clickCategoriesForSettingShortCutEvent(event: CategoryClickedEvent) {
        // Returns to ShortcutSettingFragment when a CategoryClickedEvent is posted.
        navigateBackUntil(ShortcutSettingFragment::class)
    }
}

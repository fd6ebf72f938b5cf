/*
 * Hosts a tabbed view pager of shelf pages under a toolbar whose title, manage button label and
 * option menu are held in an activity-scoped toolbar view model. onCreateView creates that view
 * model, the presenter and the pager adapter before the base class builds its views. onViewCreated
 * then links the tabs to the pager and attaches the presenter. From then on the presenter drives
 * the screen through this fragment's view methods: menu items, dialogs, loading and refreshes of
 * other activity-scoped view models. Back handling, selection state, item lists and string results
 * are delegated to whichever page fragment is current.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.belroto.meb.R
import com.belroto.meb.collection.view.SelectConflictCollectionsDialogNew
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel
import com.belroto.meb.view.StateViewPager
import com.belroto.meb.view.dialog.showInvalidTokenDialog
import com.belroto.meb.view.setupWithStateViewPager
import com.google.android.material.tabs.TabLayout

class ShelfContainerFragment : TabFragment(), ManageButtonHost, ToolbarView, Selectable, StringCallback {
    private var presenter: ShelfPresenter? = null
    override var viewModel: MyShelfToolbarViewModel? = null
    private var toolBarBinding: ToolbarMyShelfRootBinding? = null
    private var contentBinding: ViewPagerBinding? = null
    private var pagerAdapter: ShelfPagerAdapter? = null
    override fun canGoBack(): Boolean {
        // With no current page, or a page that is not a VisibilityAwareFragment, the answer
        // defaults to true, so back navigation is allowed.
        return (currentFragment as? VisibilityAwareFragment)?.canGoBack() ?: true
    }

    override fun reload() {
        // The bookshelf view model is activity-scoped, so resetting its state also affects every
        // other fragment of the activity that reads it.
        bookshelfViewModel.resetState()
    }

    override fun refreshData() {
        // Only clears the loading state; no data is requested here.
        showLoading(false)
    }

    override fun getCurrentPageFragment(): ItemList? {
        // Null when no page exists yet or the current page is not an ItemList.
        return currentFragment as? ItemList
    }

    /**
     * Null until both the adapter and the content binding exist, i.e. before onCreateView and
     * setupContent have run.
     */
    val currentFragment: Fragment?
        get() {
            var fragment: Any? = null
            val adapter = pagerAdapter
            if (adapter != null) {
                val viewPager = contentBinding?.viewPager
                fragment =
                        if (viewPager != null) adapter.getFragment(viewPager) else null
            }
            return (fragment as? Fragment)
        }

    override fun resetToFirstPage() {
        val binding = contentBinding
        if (binding != null) {
            // FIRST_PAGE is 0, so the pager jumps to the leftmost tab; before setupContent has run
            // this does nothing.
            binding.viewPager.currentItem = FIRST_PAGE
        }
    }

    /**
     * Looked up again on each access; the activity scope makes it the same instance other
     * fragments of the activity see.
     */
    private val bookshelfViewModel: BookshelfViewModel
        get() = FragmentExtension.viewModelOfActivity(this, BookshelfViewModel::class.java)

    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {
        val binding = DataBindingUtil.inflate<ToolbarMyShelfRootBinding>(inflater, R.layout.toolbar_my_shelf_root, container, false)
        toolBarBinding = binding
        // If inflation yields null, toolBarBinding stays null and both setOptionMenuListener and
        // showPopupMenu return early without showing anything.
        if (binding != null) {
            binding.setViewModel(viewModel)
            binding.setPresenter(presenter)
            container.addView(binding.root)
        }
        val viewModel = viewModel
        if (viewModel != null) {
            // Button visibility follows the item list: a null or empty list hides it. For example,
            // setOptionMenuItems(emptyList()) from a page change hides the button.
            FragmentExtension.observe(this, viewModel.optionMenuItem
            ) { menuItems -> viewModel.showOptionMenuButton.set(!menuItems.isNullOrEmpty()) }
        }
    }

    override fun setOptionMenuEnabled(enable: Boolean) {
        viewModel?.optionMenuButtonEnabled?.set(enable)
    }

    override fun setOptionMenuItems(items: List<BaseMenuItem>) {
        viewModel?.optionMenuItem?.value = items
    }

    override fun setOptionMenuListener(listener: (BaseMenuItem) -> Unit) {
        // Returns silently when the fragment is detached, the toolbar is not inflated, or no items
        // have been set. The listener is handed only to the dialog shown here, so items must be
        // set before this is called.
        val context = context ?: return
        val actionButton = toolBarBinding?.actionButton ?: return
        val menuItems: List<BaseMenuItem> = viewModel?.optionMenuItem?.value ?: return
        // A single SettingOptionLabels item anywhere in the list switches to the factory-built
        // multi-option menu. Otherwise a plain choice list is built in which each item's enabled
        // flag is shown as its selected state.
        if (menuItems.any { it is BaseMenuItem.SettingOptionLabels }) {
            val choiceDialog: SingleChoiceDialog<BaseMenuItem> =
                MultiOptionMenuFactory(context).createMenu(menuItems)
            choiceDialog.setListener(SingleChoiceDialog.OnItemSelectedListener { position: Int, item: BaseMenuItem -> listener.invoke(item) })
            choiceDialog.show(actionButton)
        } else {
            val menuAdapter = SingleChoiceDialog.Builder<BaseMenuItem>(context)
            menuAdapter.addItems(
                menuItems.map { item ->
                    SingleChoiceDialog.ChoiceItem(item, isSelected = item.isEnabled)
                }
            )
            val dialog: SingleChoiceDialog<BaseMenuItem> = menuAdapter.build()
            // Disabled items are shown but ignore selection
            dialog.setListener(SingleChoiceDialog.OnItemSelectedListener { position: Int, item: BaseMenuItem -> if (item.isEnabled) listener.invoke(item) })
            dialog.show(actionButton)
        }
    }

    override fun setTitle(title: String) {
        viewModel?.title?.set(title)
    }

    override val isSelected: Boolean
        get() {
            // False when there is no current page or the page is not Selectable.
            return (currentFragment as? Selectable)?.isSelected ?: false
        }

    override fun setupContent(inflater: LayoutInflater, parent: ViewGroup) {
        val binding = DataBindingUtil.inflate<ViewPagerBinding>(
            inflater,
            R.layout.fragment_view_pager_content,
            parent,
            false
        )
        contentBinding = binding
        if (binding != null) {
            val adapter = pagerAdapter
            if (adapter != null) {
                // The limit of count minus one keeps every page in memory, so swiping never
                // recreates a page. For example, with 3 tabs the limit is 2.
                binding.viewPager.offscreenPageLimit = adapter.count - 1
                binding.viewPager.adapter = adapter
            }
            parent.addView(binding.root)
        }
        val viewModel = viewModel
        if (viewModel != null) {
            // Every emission of loading, true or false, makes the presenter rebuild the option
            // menu.
            FragmentExtension.observeNotNull(
                this, viewModel.loading
            ) { loading: Boolean -> presenter?.setupOptionMenu() }
        }
    }

    override fun setToolbarView(messageView: View?) {
        super.setToolbarView(messageView)
        val binding = contentBinding
        if (binding != null) {
            // Swiping between tabs is disabled while a toolbar message view is shown; passing null
            // turns it back on.
            binding.viewPager.setPagingEnabled(messageView == null)
        }
    }

    override fun showErrorMessage(message: String) {
        val context = context
        if (context != null) {
            context.showAlertMessage(message)
        }
    }

    override fun showMessage(message: String) {
        // Messages appear through the loading overlay, not as a dialog.
        showLoading(true, message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model, presenter and adapter must exist before super.onCreateView, which calls
        // setupToolBar and setupContent and binds them.
        viewModel = FragmentExtension.viewModelOfActivity(this, MyShelfToolbarViewModel::class.java)
        presenter = BookShelfPresenter()
        pagerAdapter = ShelfPagerAdapter(childFragmentManager)
        // The presenter is started here, but it receives this fragment as its view only later, in
        // onViewCreated.
        presenter?.onStart()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    public override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = contentBinding
        if (binding != null) {
            val tabLayout: TabLayout = this.tabLayout
            val viewPager: StateViewPager = binding.viewPager
            // Runs after setupContent has filled contentBinding; without a binding the tabs are
            // never linked to the pager.
            tabLayout.setupWithStateViewPager(viewPager)
            binding.viewPager
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // After each page change the menu shows the new page's items. A page that
                        // is not an ItemList gives an empty list, which the observer from
                        // setupToolBar turns into a hidden menu button.
                        val itemList = currentFragment as? ItemList
                        setOptionMenuItems(itemList?.getItems() ?: emptyList())
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        }
        // Attached only after the pager wiring is done and detached in onDestroyView, so the
        // presenter holds the view only while it exists.
        presenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    public override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }

    override fun showConflictDialog(conflicted: SyncResult.CollectionChanges, onConfirmed: () -> Unit) {
        val dialog: SelectConflictCollectionsDialogNew =
            SelectConflictCollectionsDialogNew()
        dialog.setConflicted(conflicted)
        dialog.onConfirmed = onConfirmed
        // Without a fragment manager the dialog is not shown and onConfirmed is never invoked.
        val manager: FragmentManager? = fragmentManager
        if (manager != null) {
            dialog.show(manager, "conflictDialog")
        }
    }

    override fun showInvalidToken() {
        this.showInvalidTokenDialog()
    }

    override fun <T> showPopupMenu(
        selectorItems: List<T>,
        selectedItem: T,
        onItemSelected: (T) -> Unit
    ) {
        val context = context ?: return
        val actionButton = toolBarBinding?.actionButton ?: return
        val builder: SingleChoiceDialog.Builder<T> =
            SingleChoiceDialog.Builder<T>(context)
        builder.addModels(selectorItems)
        val dialogNew: SingleChoiceDialog<T> = builder.build()
        dialogNew.setListener(SingleChoiceDialog.OnItemSelectedListener { position: Int, item: T -> onItemSelected.invoke(item) })
        // A null selectedItem leaves the list with no preselected entry.
        if (selectedItem != null) {
            dialogNew.selectItem(selectedItem)
        }
        dialogNew.show(actionButton)
    }

    override fun refreshViewModels(shouldRefreshStore: Boolean, shouldRefreshCloud: Boolean, shouldRefreshCollection: Boolean) {
        // Each flag is checked on its own, so any combination refreshes the matching
        // activity-scoped view models. For example, (true, false, true) refreshes the bookshelf
        // and the collection but not the cloud.
        if (shouldRefreshStore) {
            FragmentExtension.viewModelOfActivity(
                this,
                BookshelfViewModel::class.java
            ).refreshEvent.value = true
        }
        if (shouldRefreshCloud) {
            FragmentExtension.viewModelOfActivity(
                this,
                MyCloudViewModel::class.java
            ).retryEvent.value = true
        }
        if (shouldRefreshCollection) {
            FragmentExtension.viewModelOfActivity(
                this,
                MyCollectionViewModel::class.java
            ).refreshAdapterItems()
        }
    }

    override fun onResult(value: String) {
        // A value that parses as a shelf URI makes the presenter navigate, starting in the Loading
        // state. Any other value goes to the current page if it is a StringCallback and is dropped
        // otherwise.
        val uri = value.parseMyShelfUri()
        if (uri != null) {
            presenter?.navigate(ViewStateValue(ShelfViewState.Loading, uri))
        } else {
            val fragment: Fragment? = currentFragment
            if (fragment is StringCallback) {
                fragment.onResult(value)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        showLoading(isLoading)
    }

    override fun setManageButtonLabel(label: String?) {
        viewModel?.manageButtonLabel?.set(label)
    }

    /**
     * Maps the item setter onto the toolbar option menu, so page changes and the presenter share
     * one item list.
     */
    override fun setItems(items: List<BaseMenuItem>) = setOptionMenuItems(items)

    /**
     * Shows the menu dialog immediately rather than only storing the block, because
     * setOptionMenuListener both builds and shows the dialog.
     */
    override fun observeSelection(block: (BaseMenuItem) -> Unit) = setOptionMenuListener(block)

    /**
     * The cancelable flag controls whether the option menu button is enabled.
     */
    override fun setCancelable(isCancelable: Boolean) = setOptionMenuEnabled(isCancelable)

    @Suppress("UNCHECKED_CAST")
    override fun <T> showListPopUpDialogOnOptionMenuButton(items: List<T>, selectedItem: T?, block: (T) -> Unit) =
        showPopupMenu(items, selectedItem as T, block)

    companion object {
        private const val FIRST_PAGE = 0
        // No arguments are stored; all state is created in onCreateView.
        fun newInstance(): ShelfContainerFragment {
            return ShelfContainerFragment()
        }
    }
}

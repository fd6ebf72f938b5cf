/*
 * Shows a category's shortcut list for editing, with reordering, swipe deletion, color changes and
 * category picking, all held by a presenter that outlives the view. onCreateView runs showLoading,
 * then setupPresenter, then setupRecyclerView. setupPresenter binds the presenter, builds the
 * adapter and feeds it every item update. setupRecyclerView attaches that adapter and a
 * drag-and-swipe decoration that routes moves and deletes back to the presenter. When there are
 * unsaved edits, leaving the page asks whether to save, and a save ends in closeWithResult, which
 * posts a ShortcutEvent for the store type and navigates back.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.belroto.meb.store.shortcut.settingshortcut.ISettingShortcutPresenter
import com.belroto.meb.store.shortcut.settingshortcut.SettingShortcutPresenterImpl
import com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog.DialogSelectColorViewModel
import com.belroto.meb.store.shortcut.settingshortcut.selectshortcutdialog.SelectShortcutDialogViewModel
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.DragAndSwipeItemDecoration
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel

class SettingShortcutFragment : VisibilityAwareFragment(), SettingShortcutView
{
    private val recyclerViewModel = BaseRecyclerViewFragmentViewModel()

    private var binding : FragmentSettingShortcutBinding? = null
    // Built once in init with the more-menu icon and the reset title, and its option-menu text
    // view is switched on.
    private val toolbarViewModel : ActionBarViewModel
    private lateinit var adapter : BindableRecyclerViewAdapter
    private var presenter : ISettingShortcutPresenter? = null
    private var selectColorViewModel : DialogSelectColorViewModel? = null
    private var dragAndSwipeDecoration : DragAndSwipeItemDecoration? = null

    init {
        toolbarViewModel = ActionBarViewModel(R.mipmap.more_menu_white,getLocalizedString(R.string.shortcut_reset_title))
        this.toolbarViewModel.showOptionMenuTextView.set(true)
    }

    companion object {
        /**
         * The "categoryId" and "storeType" keys must match the ones read back in setupPresenter.
         */
        fun newInstance(categoryGroupId : CategoryGroupId, type : Int) : SettingShortcutFragment{
            val fragment = SettingShortcutFragment();
            val args = Bundle();

            args.putInt("categoryId",categoryGroupId.id)
            args.putInt("storeType",type)
            fragment.arguments = args

            return fragment
        }
    }

    private val availableShortcutDialogViewModel : SelectShortcutDialogViewModel by lazy {
        SelectShortcutDialogViewModel()
    }
    // Acts on the shortcut dialog's view model, which lazy creates on first use even if no dialog
    // is open.
    override fun hideRetry() {
        availableShortcutDialogViewModel.tapToRetryViewModel?.isShowing?.set(false)
    }

    private var dialog : TitleDialogFragment? = null
    override fun dismissDialog() {
        dialog?.dismiss()
    }

    // Loading is cleared before the event is posted and the page closes, so no spinner is left
    // behind.
    override fun closeWithResult() {
        hideLoading()
        postBus(ShortcutEvent(storeType))
        navigateBack(this)
    }

    fun getAdapter() = adapter


    // Returns true whenever it handles the back press itself. It returns false only when there are
    // unsaved edits and no context is available to show the alert. The negative action leaves
    // without saving, and the positive action waits for saveChanges to finish before closing with
    // a result.
    override fun handleBackPressed(): Boolean {
        if (presenter?.isChanged == true) {
            val ctx = context ?: return false
            showAlertDialog(ctx,
                    getString(R.string.alert_setting_shortcut_title),
                    getString(R.string.alert_setting_shortcut_message),
                    false,
                    getString(R.string.alert_setting_shortcut_negative),
                    { navigateBack(this) },
                    positiveText = getString(R.string.alert_setting_shortcut_positive),
                    positiveAction = {
                        getPresenter()?.saveChanges {
                            closeWithResult()
                        }
                    })

        } else {
            navigateBack(this)
        }

        return true
    }

    fun getDragAndSwipeDecoration() = dragAndSwipeDecoration

    // Maps a view inside a list row, such as a handle, to its ViewHolder. A null view, or a view
    // outside the list, starts no drag.
    override fun startDrag(view: View?)
    {
        view?.let {
            val viewHolder = binding?.contentBinding?.recyclerView?.findContainingViewHolder(it)
            viewHolder?.let {
                dragAndSwipeDecoration?.startDrag(it)
            }
        }
    }

    override fun showShortcuts(item: List<ShortcutCategoryItem>) {
        // The presenter's current shortcut ids go in with their nulls removed. If there is no
        // presenter, null is passed in their place.
        availableShortcutDialogViewModel.setItems(item,presenter?.shortcutIds?.filterNotNull())
    }

    fun getPresenter(): ISettingShortcutPresenter? = presenter

    override fun openCategorySelector(item: CategoryColorItemViewModel)
    {
        if(canShowCategoryDialog)  {
            // The category comes from the fragment arguments and the color index from the tapped
            // item. isBuffet is true only when the store type equals BUFFET_TYPE.
            navigateToSeeAllShortcut(categoryGroupId = CategoryGroupId(categoryId), colorIndex = item.colorIndex, isBuffet = storeType == StoreTabType.BUFFET_TYPE)
        }
    }

    override fun bindColorViewModel(viewModel: ColorPickerItem)
    {
        // selectColorViewModel stays null until showColorDialog first runs, so until then this
        // call does nothing.
        selectColorViewModel?.selectItem(viewModel)
    }

    override fun showToast(message: String) {
        context?.let {
            showAlertMessage(it,message)
        }
    }

    private var canShowCategoryDialog = true

    private fun setupRecyclerView()
    {
        toolbarViewModel.showBackButton.set(true)
        toolbarViewModel.title.set(getString(R.string.setting_shortcut_page_name))

        binding?.contentBinding?.recyclerView?.adapter = adapter

        // Pull-to-refresh is turned off, so the list reloads only through the presenter.
        binding?.contentBinding?.swipeRefreshLayout?.isRefreshing = false
        binding?.contentBinding?.swipeRefreshLayout?.isEnabled = false

        dragAndSwipeDecoration = binding?.contentBinding?.recyclerView.let {
            val dragAndSwipeDecoration = DragAndSwipeItemDecoration.createAndAttachToRecyclerView(it, true, true, false, false)

            dragAndSwipeDecoration.showReorderButton  = false
            // Drag positions go to the presenter unchanged, so the presenter's list order must
            // match the adapter's.
            dragAndSwipeDecoration.setOnMoveListener(object : DragAndSwipeItemDecoration.onMoveListener{
                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    getPresenter()?.moveItem(fromPosition,toPosition)
                }

            })

            dragAndSwipeDecoration.setOnDeleteListener(object : DragAndSwipeItemDecoration.onDeleteListener{
                override fun onDelete(position: Int) {
                    getPresenter()?.deleteItem(position)
                }

            })

            dragAndSwipeDecoration
        }
    }

    private fun setupPresenter()
    {
        // Falls back to -1 when the fragment has no arguments.
        categoryId = arguments?.getInt("categoryId") ?: -1

        // The presenter must exist before the adapter and bindings, which hold a reference to it,
        // so this runs before setupRecyclerView.
        // The presenter lives with the fragment: while the category picker covers this page (its
        // view is down) the picked category still reaches it, and the edits wait for the save.
        val isNew = presenter == null
        if (isNew) {
            presenter = SettingShortcutPresenterImpl(this, CategoryGroupId(categoryId))
            presenter?.register()
        }
        // A missing argument is read as -1 and passed to fromStringId.
        storeType = StoreTabType.fromStringId(arguments?.getInt("storeType") ?: -1)

        binding?.recyclerViewModel = recyclerViewModel
        binding?.presenter = presenter
        binding?.toolbarViewModel = toolbarViewModel

        adapter = BindableRecyclerViewAdapter(presenter = presenter)

        // The decoration is only created later, in setupRecyclerView, so until then the safe call
        // skips the swipe-delete setting.
        presenter?.observeItems { items ->
            adapter.updateItemWithDiffCallback(items)
            dragAndSwipeDecoration?.setSwipeDeleteEnabled(presenter?.canSwipeDelete() ?: false)
        }

        hideLoading()

        // A new presenter loads its data. A reused one, coming back from the category picker or a
        // recreated view, only clears the dimming.
        if (isNew) presenter?.refresh() else presenter?.undimItems()
    }

    override fun showItemMenu(view: View, item: CategoryColorItemViewModel, canDelete: Boolean) {
        context?.let {

            // The Delete entry is offered only when canDelete is true. The first two entries keep
            // the same positions in both menus.
            val menu = if (canDelete) {
                SingleChoiceDialog.create(it, *arrayOf(getLocalizedString(ShortcutMenuItem.SELECT_CATEGORY.menuTitleStrId),
                        getLocalizedString(ShortcutMenuItem.CHANGE_COLOR.menuTitleStrId),
                        getLocalizedString(ShortcutMenuItem.DELETE.menuTitleStrId)
                ))
            } else {
                SingleChoiceDialog.create(it, *arrayOf(getLocalizedString(ShortcutMenuItem.SELECT_CATEGORY.menuTitleStrId),
                        getLocalizedString(ShortcutMenuItem.CHANGE_COLOR.menuTitleStrId)
                ))
            }

            menu.setListener(object : SingleChoiceDialog.OnItemSelectedListener<String>
            {
                // The choice is matched by its localized title text rather than by position, so
                // the three titles must stay distinct.
                override fun onItemSelected(position: Int, menu: String) {
                    if (menu == getLocalizedString(ShortcutMenuItem.SELECT_CATEGORY.menuTitleStrId)) {
                        openCategorySelector(item)
                    }

                    else if (menu == getLocalizedString(ShortcutMenuItem.CHANGE_COLOR.menuTitleStrId)) {
                        // Every item except this one is dimmed first, and the dismiss listener in
                        // showColorDialog undims them again.
                        getPresenter()?.dimItemsExcept(item.colorIndex)
                        showColorDialog(item)
                    }

                    else if (menu == getLocalizedString(ShortcutMenuItem.DELETE.menuTitleStrId)) {
                        getPresenter()?.addItem(item)
                    }
                }
            })

            menu.showFromView(view)
        }
    }

    private fun showColorDialog(item : CategoryColorItemViewModel) {
        // A new view model is made for each dialog, starting from the item's color index and its
        // hex color. bindColorViewModel later selects colors on this instance.
        selectColorViewModel = DialogSelectColorViewModel(item.colorIndex, LabelColor.fromHexCode(item.colorHexCode))

        val builder = TitleDialogFragment.Builder()
        // The presenter is passed as the dialog's handler, so picks made in the dialog go straight
        // to it.
        builder.setData(selectColorViewModel,R.layout.dialog_select_color,presenter)
        builder.setSize(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
        builder.setTitle(item.categoryName)
        var colorDialog = builder.build()
        // Dismissing the color dialog, whether by choice or cancel, undims the presenter's
        // items.
        colorDialog.setDismissListener(object : DismissListener {
            override fun onDismiss() {
                getPresenter()?.undimItems()
            }
        })

        // With no fragment manager the dialog is not shown.
        fragmentManager?.apply {
            colorDialog.show(this,"")
        }
    }

    private var storeType = StoreTabType.UNKNOWN
    private var categoryId = -1

    override fun showLoading() {
        recyclerViewModel.isLoading.set(true)
    }

    override fun hideLoading() {
        recyclerViewModel.isLoading.set(false)
    }


    override fun canGoBack(): Boolean = false

    override fun setSearchWord(word: String) {
        availableShortcutDialogViewModel.searchItems(word)
    }

    override fun showRetry() {
        availableShortcutDialogViewModel.tapToRetryViewModel?.isShowing?.set(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_shortcut,container,false)

        showLoading()
        setupPresenter()
        setupRecyclerView()

        // With a translucent status bar the toolbar is padded down by the status bar's height and
        // made taller by the same amount. For example, a 24 px status bar and a 56 px toolbar
        // dimension give a top padding of 24 and a height of 80.
        if(ScreenHelper.isStatusBarTranslucent(activity)) {
            val actionBarHeight = ResourceUtils.getStatusBarHeight(context)
            binding?.contentBinding?.toolbarLayout?.setPadding(0, actionBarHeight, 0, 0)
            binding?.contentBinding?.toolbarLayout?.layoutParams?.height = (actionBarHeight + ResourceUtils.getDimension(R.dimen.tool_bar_with_option_menu_height)).toInt()
        }

        // The binding was set by inflate above, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroy() {
        // Paired with register in setupPresenter. It is tied to the fragment's destruction rather
        // than the view's, which matches the presenter's lifetime.
        presenter?.unregister()
        super.onDestroy()
    }
}

/*
 * Hosts a content fragment, built from a navigation URI in its arguments, below a toolbar whose
 * title, back button and option menu button are driven through a view model. setupToolBar must run
 * first because it initializes that view model. setItems then supplies menu items, and their
 * presence shows the button. observeSelection opens a popup from the button. Several queries defer
 * to the content fragment when it implements the matching interface.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.view.observe
import com.belroto.meb.view.viewModelOfFragment

class ToolbarFragment : CollapsingAppBarFragment(), AccountView {
    private var toolBarBinding: ToolbarTitleBinding? = null
    /**
     * Assigned only in setupToolBar, so any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolBarViewModel: ThemeMenuItem
    /**
     * Set once in setupContent when the URI yields a fragment; while it is null, the delegating
     * members fall back to their defaults.
     */
    private var contentFragment: Fragment? = null

    companion object {
        private const val ARG_NAVIGATION_URI = "arg_navigation_uri"
        private const val ARG_BUNDLE = "arg_bundle"

        /**
         * The caller's bundle is nested under ARG_BUNDLE rather than merged, and setupContent
         * passes it on to the URI-based fragment factory.
         */
        fun newInstance(navigationUri: String, bundle: Bundle?): ToolbarFragment {
            val fragment = ToolbarFragment()
            val extra = Bundle()
            extra.putString(ARG_NAVIGATION_URI, navigationUri)
            extra.putBundle(ARG_BUNDLE, bundle)
            fragment.arguments = extra
            return fragment
        }
    }

    override fun isLoggedIn(): Boolean {
        return toolBarViewModel.optionMenuButtonEnabled.get()
    }

    override fun canGoBack(): Boolean {
        // A missing content fragment, or one that is not a VisibilityAwareFragment, allows going
        // back.
        return (contentFragment as? VisibilityAwareFragment)?.canGoBack() ?: true
    }

    override fun createViewModel(): ToolbarViewModel {
        return viewModelOfFragment(ToolbarViewModel::class.java)
    }

    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {
        toolBarViewModel = viewModelOfFragment(ThemeMenuItem::class)
        // Inflated without attaching, so the root is added to the container explicitly below.
        toolBarBinding = DataBindingUtil.inflate(inflater, R.layout.toolbar_title_with_action_button, container, false)
        // Example: a null or empty list hides the option button, while a list with one item shows
        // it.
        observe(toolBarViewModel.optionMenuItem) { items -> toolBarViewModel.showOptionMenuButton.set(!(items == null || items.isEmpty())) }
        toolBarBinding?.let {
            it.viewModel = toolBarViewModel
            it.presenter = ActionMenuPresenter(this)
            container.addView(it.root)
        }
    }

    override fun setupFixedToolBar(inflater: LayoutInflater, container: ViewGroup) {
    }

    override fun observeSelection(onMenuClicked: (BaseMenuItem) -> Unit) {
        // Returns without showing anything when the fragment is detached, before setupToolBar
        // creates the binding, or before setItems supplies items.
        context ?: return
        val button = toolBarBinding?.actionButton ?: return
        val menuItems = toolBarViewModel.optionMenuItem.value ?: return
        // Items carrying setting labels need the multi-option menu, others use the plain popup
        if (menuItems.any { it is BaseMenuItem.SettingOptionLabels }) {
            MultiOptionMenuFactory(context!!).createMenu(menuItems).apply {
                setListener(MenuItemClickListener(onMenuClicked))
            }.showAt(button)
        } else
            showListPopUpDialogOnOptionMenuButton(menuItems, onItemSelected = onMenuClicked)
    }

    override fun setItems(menuItems: List<BaseMenuItem>) {
        // Setting the value notifies the observer registered in setupToolBar, which updates the
        // option button's visibility.
        toolBarViewModel.optionMenuItem.value = menuItems
    }

    /**
     * Example: if a Selectable content fragment reports false, the result is still true when
     * hasActiveSubscription returns true.
     */
    override val isSelected: Boolean get() {
        val fragment = contentFragment as? Selectable
        // The content fragment is asked first; otherwise this fragment's own state decides
        return if (fragment?.isSelected ?: false) true else hasActiveSubscription()
    }

    override fun setCancelable(enabled: Boolean) {
        toolBarViewModel.optionMenuButtonEnabled.set(enabled)
    }

    override fun setLoading(setByParent: Boolean) {
        toolBarViewModel.showBackButton.set(setByParent)
    }

    override fun setTitle(title: String) {
        toolBarViewModel.title.set(title)
    }

    override fun setupContent(inflater: LayoutInflater, contentContainer: ViewGroup) {
        // The guard keeps a repeated call from creating and committing a second content fragment;
        // without a navigation URI argument, no content is added.
        if (contentFragment == null) {
            val navUri = arguments?.getString(ARG_NAVIGATION_URI) ?: return
            val fragment = DeepLinkUris.createFragmentFromUri(navUri, arguments?.getBundle(ARG_BUNDLE))
            fragment?.let {
                val fragmentManager = childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(contentContainer.id, fragment, tag)
                transaction.commit()
                contentFragment = fragment
            }
        }
    }

    override fun hasActiveSubscription(): Boolean {
        // A null result from navigateBack counts as false.
        return navigateBack() ?: false
    }

    /**
     * Null unless the content fragment implements Filter.
     */
    override val session: Filter? get() = contentFragment as? Filter

    /**
     * Anchors a single-choice dialog at the option button and preselects selectedItem when it is
     * given. It returns without showing when the fragment is detached or the binding does not
     * exist yet.
     */
    override fun <T> showListPopUpDialogOnOptionMenuButton(items: List<T>, selectedItem: T?, onItemSelected: (T) -> Unit) {
        val activity = context ?: return
        val anchor = toolBarBinding?.actionButton ?: return
        SingleChoiceDialog.Builder<T>(activity)
                .addModels(items).build()
                .apply { setListener(ItemSelectListener(onItemSelected)) }
                .apply { selectedItem?.let { selectItem(it) } }
                .showAt(anchor)
    }

    /**
     * Adapts a lambda to the dialog listener and discards the position.
     */
    private class ItemSelectListener<T> constructor(private val callback: (T) -> Unit) : SingleChoiceDialog.OnItemSelectedListener<T> {
        override fun onItemSelected(position: Int, item: T) {
            callback(item)
        }
    }

    private class MenuItemClickListener constructor(private val callback: (BaseMenuItem) -> Unit) : SingleChoiceDialog.OnItemSelectedListener<BaseMenuItem> {
        override fun onItemSelected(position: Int, selectedItem: BaseMenuItem) {
            callback(selectedItem)
        }
    }
}

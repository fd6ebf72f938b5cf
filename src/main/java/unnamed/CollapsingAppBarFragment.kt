/*
 * Shows a fragment whose layout has an app bar that collapses over the content, with the toolbar
 * row fading as it collapses. onCreateView inflates the bound layout, attaches the fade listener
 * and gets the view model from the subclass. onViewCreated then binds that model and passes the
 * toolbar, fixed toolbar and content containers, in that order, to the subclass hooks. Refresh and
 * loading calls write the shared model's observable fields, so onCreateView must run first.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belroto.meb.R
import com.google.android.material.appbar.AppBarLayout

/**
 * This class used for configuring AppBar.
 */

abstract class CollapsingAppBarFragment : VisibilityAwareFragment(), LoadingView, ItemFilter {

    /**
     * Assigned in onCreateView from createViewModel; being lateinit, any earlier access throws.
     */
    private lateinit var viewModel: ToolbarViewModel
    lateinit var binding: BaseHeaderBinding

    abstract fun setupToolBar(inflater: LayoutInflater, container: ViewGroup)
    abstract fun setupFixedToolBar(inflater: LayoutInflater, container: ViewGroup)
    abstract fun setupContent(inflater: LayoutInflater, container: ViewGroup)
    abstract fun createViewModel(): ToolbarViewModel

    fun setRefreshing(refreshing: Boolean) {
        viewModel.refreshing.set(refreshing)
    }

    fun showThemePicker() {
        // Returns without showing anything when the fragment has no context.
        val context = context ?:return
        val themes = ManagerRegistry.themeManager.getThemeMap().values.toList()

        // A host of ListPopupDialogHost gets a popup on the option menu button, given the
        // currently selected theme; other fragments get a single-choice dialog.
        if (this is ListPopupDialogHost) {
            showListPopUpDialogOnOptionMenuButton(themes, ManagerRegistry.themeManager.getSelectedTheme()) {
                ManagerRegistry.themeManager.setTheme(it.getThemeId())
                // After the choice is stored, the activity is recreated.
                activity?.recreate()
            }
        } else {
            val dialog =
                SingleChoiceDialog.Builder<Platform>(context)
                    .apply { addItems(themes.map { SingleChoiceDialog.ChoiceItem(it, label = it.themeName) }) }
                    .build()
            dialog.listener = object : SingleChoiceDialog.OnItemSelectedListener<Platform> {
                override fun onItemSelected(position: Int, theme: Platform) {
                ManagerRegistry.themeManager.setTheme(theme.getThemeId())
                activity?.recreate()
            } }
            dialog.show()
        }
    }

    /**
     * The theme option opens the picker and reports the item as handled.
     */
    override fun matches(item: MyShelfOption): Boolean {
        return when (item) {
            MyShelfOption.ThemeOption -> {
                showThemePicker()
                true
            }
        }
    }

    override fun showLoading(show: Boolean, title: String?) {
        viewModel.refreshing.set(show)
        // A null title keeps the title already shown.
        if (title != null) viewModel.title.set(title)
    }

    /** The collapsing bar has no action of its own for a click. */
    override fun onClick(view: View) = Unit

    override fun setToolbarView(view: View?) {
        // Clearing first keeps at most one view in the holder; a null view just empties it.
        binding.toolbarHolder.removeAllViews()
        if (view != null) binding.toolbarHolder.addView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_collapsing_app_bar,
            container,
            false
        )

        // Fade the toolbar out as the app bar collapses
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // For example, offset -150 with a scroll range of 300 gives alpha 1 - 0.5 = 0.5,
                // and full collapse gives 0.
                binding.toolBarContainer.setAlpha(1f - Math.abs(verticalOffset / binding.appBar.totalScrollRange.toFloat()))
            }
        })

        viewModel = createViewModel()
        viewModel.isExpanded = LayoutUtils.isExpanded(activity)
        // topOffset is set only in the expanded layout; otherwise it keeps its value from
        // createViewModel.
        if (viewModel.isExpanded) viewModel.topOffset.set(ResourceUtils.getTopOffset(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is bound before the setup hooks add views to the containers.
        binding.setViewModel(viewModel)
        setupToolBar(layoutInflater, binding.toolBarContainer)
        setupFixedToolBar(layoutInflater, binding.fixedToolBarContainer)
        setupContent(layoutInflater, binding.contentContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

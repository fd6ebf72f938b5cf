/*
 * Store search screen that shows one tab per search category in a view pager under a toolbar with
 * a back button. newInstance puts the initial data in the arguments and onCreate reads it back.
 * setupContent then depends on that data. onCreateView picks the starting tab and the title.
 * onSaveInstanceState stores the pager position so it can be restored later.
 */
package unnamed
import androidx.databinding.DataBindingUtil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belroto.meb.R
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.search.StoreSearchSavedStateData

class StoreSearchFragment : TabFragment(), PageCallbacks {

    companion object {

        const val PARAM_INITIAL_DATA: String =
                "intentInitialData"

        private const val SAVED_STATE_DATA_KEY =
                "savedStateData"

        /**
         * Recomputed on each access. The list order gives the tab index that onCreateView looks
         * up, so with tag search on and publisher hidden, "authorName" is index 3.
         */
        val searchCategories get() = when {
            AppConfig.isTagSearchEnabled -> when {
                FeatureFlags.instance.isPublisherSearchHidden() -> listOf("all", "tag", "bookName", "authorName")
                else -> listOf("all", "tag", "bookName", "publisher", "authorName")
            }
            else -> listOf("all", "bookName", "publisher", "authorName")
        }

        /**
         * The initial data must be set here; setupContent fails on a missing value.
         */
        fun newInstance(initialData: StoreSearchInitialData): StoreSearchFragment {
            return StoreSearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAM_INITIAL_DATA, initialData)
                }
            }
        }

    }

    private lateinit var toolBarBinding: ToolbarBinding
    private lateinit var contentBinding: ViewPagerBinding
    private var mInitialData: StoreSearchInitialData? = null
    private var mCurrentPosition = 0
    /**
     * Created with the fragment; onCreateView sets its flags and title before the toolbar binds
     * it.
     */
    private var toolbarViewModel: ActionBarViewModel = ActionBarViewModel(R.mipmap.more_menu_white)

    override fun canGoBack() = true

    /**
     * Dismissing the screen, including from the toolbar handler, navigates back.
     */
    override fun onDismiss() {
        navigateBack()
    }

    override fun openCart() {
        // noop
    }

    override fun openSearch() {
        // noop
    }

    override fun setupContent(inflater: LayoutInflater, container: ViewGroup) {
        contentBinding = DataBindingUtil.inflate<ViewPagerBinding>(inflater, R.layout.fragment_view_pager_content, container, false).also { binding ->
            binding.viewPager.adapter = StoreSearchPagerAdapter(childFragmentManager, mInitialData!!)
            // Keeps pages up to five positions away alive, which covers all of the five or fewer
            // categories listed above.
            binding.viewPager.offscreenPageLimit = 5
            // Applies the position chosen in onCreateView.
            binding.viewPager.currentItem = mCurrentPosition
            tabLayout.setupWithViewPager(binding.viewPager)
            container.addView(binding.root)
        }
    }

    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {
        toolBarBinding = DataBindingUtil.inflate<ToolbarBinding>(
                inflater, R.layout.toolbar_large_title_with_action_button, container, false).apply {
            setViewModel(toolbarViewModel)
            // Only dismiss is forwarded; item clicks and load-more do nothing here.
            setHandler(object : ToolbarListener {
                override fun onDismiss() {
                    this@StoreSearchFragment.onDismiss()
                }

                override fun onItemClick(view: View) {
                    // noop
                }

                override fun onLoadMore() {
                    // noop
                }
            })
            container.addView(root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenViewTracker.getInstance().trackScreen(activity, "Store - Search View")

        // Stays null when there are no arguments or no entry under the key.
        mInitialData = arguments?.getParcelable(PARAM_INITIAL_DATA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When saved state exists, its tab index wins and a missing entry gives 0. The start tab
        // is looked up only when there is no saved state.
        mCurrentPosition = savedInstanceState?.run {
            getParcelable<StoreSearchSavedStateData>(SAVED_STATE_DATA_KEY)?.tabIndex ?: 0
        } ?: {
            // A start tab not in the current list, such as "publisher" when it is hidden, gives -1
            // and falls back to 0.
            searchCategories.indexOf(mInitialData?.startTab).let { if(it == -1) 0 else it }
        }()

        toolbarViewModel.showOptionMenuButton.set(false)
        toolbarViewModel.showBackButton.set(true)
        // Buffet search gets its own title; a null or false isBundle gives the main store title.
        toolbarViewModel.title.set(
                getString(
                        if (mInitialData?.isBundle == true) R.string.search_in_buffet
                        else R.string.search_in_main_store
                )
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Reads the pager's current item, so setupContent must have run before state is saved.
        outState.putParcelable(SAVED_STATE_DATA_KEY, StoreSearchSavedStateData(
                tabIndex = contentBinding.viewPager.currentItem
        ))

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows the category groups step of advanced search through a presenter built from parcelable
 * initial data. newInstance stores that data in the fragment arguments, onCreate reads it back and
 * builds the presenter, and onCreateView wires the adapter and binding to that presenter before
 * attaching the fragment as its screen view. The presenter then calls back into showCategories,
 * openCategories and hideCategories. onDestroyView detaches it, while the presenter object itself
 * lives as long as the fragment. onCreate must run before onCreateView, because the adapter cannot
 * be built without a presenter.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenter
import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsPresenterImpl
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class AdvanceSearchCategoryGroupsFragment : Fragment(), AdvanceSearchCategoryGroupsScreenView, Marker {

    companion object {

        /**
         * The data goes into the arguments bundle rather than a constructor, so a fragment that
         * the system recreates gets it back in onCreate.
         */
        fun newInstance(initialData: AdvanceSearchCategoryGroupsInitialData): AdvanceSearchCategoryGroupsFragment {
            val args: Bundle = Bundle()
            args.putParcelable(ARG_INITIAL_DATA, initialData)
            val fragment = AdvanceSearchCategoryGroupsFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Set once in onCreate and never cleared, so the same presenter is attached again to each new
     * view.
     */
    private var presenter: AdvanceSearchCategoryGroupsPresenter? = null
    /**
     * Rebuilt for every view in onCreateView. While it is null, showCategories does nothing.
     */
    private var adapter: CategoryGroupsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialData = arguments?.getParcelable<AdvanceSearchCategoryGroupsInitialData>(ARG_INITIAL_DATA)
        // Missing arguments or missing initial data both leave this null, so creating the fragment
        // any way other than newInstance fails right away with IllegalStateException.
        val presenter = initialData?.let { AdvanceSearchCategoryGroupsPresenterImpl(it) }
        if (presenter == null) {
            throw IllegalStateException("require initial data")
        }
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FragmentAdvanceSearchCategoryGroupsBindingImpl = DataBindingUtil.inflate(inflater, R.layout.fragment_advance_search_category_groups, container, false)
        // Throws only if onCreate has not set the presenter.
        this.adapter = CategoryGroupsAdapter(presenter ?: throw NullPointerException())
        binding.contentLayout.apply {
            adapter = this@AdvanceSearchCategoryGroupsFragment.adapter
        }
        binding.setPresenter(presenter)
        // Attaching comes after the adapter and binding exist, so items the presenter pushes
        // during attach already have an adapter to land in.
        presenter?.attach(this)
        if (container != null) {
            // keep the content below the status bar when the container starts under it
            if (ScreenUtils.isFullScreen(activity)) {
                val statusHeight: Int = ResourceUtils.getStatusBarHeight(context)
                // Worked case: the container top is 0 and the status bar is 63 px, so the root
                // gets 63 px top padding. Its other paddings are set to 0.
                if (container.top < statusHeight) {
                    val view: View? = binding.root
                    if (view != null) {
                        view.setPadding(0, statusHeight, 0, 0)
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Detaches before super, which pairs with the attach in onCreateView.
     */
    override fun onDestroyView() {
        presenter?.detach()
        super.onDestroyView()
    }

    /**
     * Replaces the adapter's whole item list rather than appending.
     */
    override fun showCategories(items: List<IBaseAdapterItemViewModel>) {
        adapter?.let {
            it.items = items
        }
    }

    /**
     * Nothing happens if the fragment has no activity. On tablets the categories screen replaces
     * the content of advanceSearchTabletContainer with custom animations and a back stack entry,
     * so back or hideCategories returns here. Phones navigate away through
     * navigateToAdvanceSearchCategory instead.
     */
    override fun openCategories(initialData: AdvanceSearchCategoriesInitialData) {
        activity?.also {
            val isTablet = ResourceUtils.isTablet(it)
            if (isTablet) {
                fragmentManager?.beginTransaction()?.let { transaction ->
                    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                            R.anim.pop_exit)
                    transaction.replace(R.id.advanceSearchTabletContainer, AdvanceSearchCategoriesFragment.newInstance(
                            initialData))
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            } else {
                navigateToAdvanceSearchCategory(initialData = initialData)
            }
        }


    }

    override fun hideCategories() {
        // Pops whatever entry is on top of the back stack. In the tablet flow that is the
        // categories screen pushed by openCategories.
        fragmentManager?.popBackStack()
    }

}

/**
 * The same key is used for writing in newInstance and for reading in onCreate.
 */
private const val ARG_INITIAL_DATA: String = "argInitialData"

/*
 * Hosts a swipeable set of list pages under tabs, with a data-bound toolbar that shares one view
 * model and presenter with the fragment. onCreateView creates the pager adapter and asks the
 * presenter to refresh before delegating to the base class. setupContent reads that adapter, so it
 * must run only after onCreateView has assigned it. onViewCreated then links the tabs to the pager
 * and makes page changes switch the toolbar's edit field through the shared view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.belroto.meb.R
import com.belroto.meb.myList.IMyListPresenter
import com.belroto.meb.myList.MyListPresenter
import com.belroto.meb.view.setupWithStateViewPager

class MyListFragment : TabFragment(), Refreshable {
    private lateinit var adapter: MyListPagerAdapter
    private var toolbarBinding: ToolbarMyListBinding? = null
    private var contentBinding: ViewPagerBinding? = null

    private val presenter: IMyListPresenter = MyListPresenter(this)

    private val viewModel = MyListViewModel()

    override fun openEditFollow() {
        navigateToEditFollow()
    }

    override fun setupToolBar(inflater: LayoutInflater, container: ViewGroup) {
        // Inflated with attachToRoot false and added to the container manually once the variables
        // are bound.
        toolbarBinding = DataBindingUtil.inflate<ToolbarMyListBinding>(inflater, R.layout.toolbar_my_list_root, container, false)

        toolbarBinding?.let {
            it.setViewModel(viewModel)
            it.setPresenter(presenter)
            container.addView(it.root)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The lateinit adapter must be set here, before super.onCreateView, or setupContent would
        // fail on first access; the refresh is issued again on every view recreation.
        adapter = MyListPagerAdapter(childFragmentManager)
        presenter.refreshList()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If setupContent has not produced a binding, this stays null and neither the tabs nor the
        // page listener are wired.
        contentBinding?.let {
            tabLayout.setupWithStateViewPager(it.viewPager)
            it.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // Only the first page shows the edit field, e.g. selecting position 2 sets
                    // showEditText to false.
                    when (position) {
                        0 -> {
                            viewModel.showEditText.set(true)
                        }
                        else -> {
                            viewModel.showEditText.set(false)
                        }
                    }
                }
            })
        }
    }

    override fun setupContent(inflater: LayoutInflater, container: ViewGroup) {
        contentBinding = DataBindingUtil.inflate<ViewPagerBinding>(inflater, R.layout.fragment_view_pager_content, container, false)
        contentBinding?.let { viewPagerBinding ->
            adapter.let {
                // A limit equal to the page count keeps every page alive once created, e.g. three
                // pages stay retained rather than being destroyed when off screen.
                viewPagerBinding.viewPager.offscreenPageLimit = it.getCount()
                viewPagerBinding.viewPager.adapter = it
            }
            container.addView(viewPagerBinding.root)
        }
    }

    /**
     * Always reports that back navigation is possible, whatever page is shown.
     */
    override fun canGoBack(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
